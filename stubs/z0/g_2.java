// Stands in for the open database under the name that the generated classes call; androidx.sqlite
// does the work.
package z0;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class g_2 {
  private final SupportSQLiteDatabase database;

  public g_2(SupportSQLiteDatabase database) {
    this.database = database;
  }

  /** Runs one SQL statement that returns no rows. */
  public void x(String sql) {
    database.execSQL(sql);
  }
}
