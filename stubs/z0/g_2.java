// Stands in for the Room runtime's open database, under the name that the generated classes call.
package z0;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class g_2 {
  private final SupportSQLiteDatabase database;

  public g_2(SupportSQLiteDatabase database) {
    this.database = database;
  }

  /** Runs one SQL statement that returns no rows. */
  public void x(String sql, Object... args) {
    database.execSQL(sql, args);
  }

  public Cursor query(String sql, Object... args) {
    return database.query(sql, args);
  }
}
