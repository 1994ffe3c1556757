// Stands in for the Room runtime, under the names that the generated classes call.
package androidx.room;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import z0.g_2;

public class RoomOpenHelper extends SupportSQLiteOpenHelper.Callback {
  private final Delegate delegate;

  private final String identityHash;

  private final String legacyHash;

  public RoomOpenHelper(DatabaseConfiguration configuration, Delegate delegate, String identityHash,
      String legacyHash) {
    super(delegate.version);
    this.delegate = delegate;
    this.identityHash = identityHash;
    this.legacyHash = legacyHash;
  }

  @Override
  public void onCreate(SupportSQLiteDatabase database) {
    final g_2 db = new g_2(database);
    final boolean heldTables = count(db, "SELECT count(*) FROM sqlite_master WHERE name != ?",
        "android_metadata") > 0;
    delegate.a(db);
    if (heldTables) {
      validate(db);
    }
    delegate.c(db);
  }

  @Override
  public void onOpen(SupportSQLiteDatabase database) {
    final g_2 db = new g_2(database);
    if (count(db, "SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
        "room_master_table") > 0) {
      String hash = null;
      try (Cursor cursor = db.query("SELECT identity_hash FROM room_master_table WHERE id = ?", 42)) {
        if (cursor.moveToFirst()) {
          hash = cursor.getString(0);
        }
      }
      if (!identityHash.equals(hash) && !legacyHash.equals(hash)) {
        throw new IllegalStateException("The database file has another schema's identity hash: " + hash);
      }
    } else {
      validate(db);
      db.x("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      db.x("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", identityHash);
    }
    delegate.d(db);
  }

  /** There are no migrations: a file of another version is rebuilt. */
  @Override
  public void onUpgrade(SupportSQLiteDatabase database, int oldVersion, int newVersion) {
    final g_2 db = new g_2(database);
    delegate.f(db);
    delegate.b(db);
    delegate.a(db);
    validate(db);
    delegate.e(db);
  }

  @Override
  public void onDowngrade(SupportSQLiteDatabase database, int oldVersion, int newVersion) {
    onUpgrade(database, oldVersion, newVersion);
  }

  private void validate(g_2 db) {
    final ValidationResult result = delegate.g(db);
    if (!result.valid()) {
      throw new IllegalStateException("The database file has another schema: " + result.message());
    }
  }

  private static long count(g_2 db, String sql, Object arg) {
    try (Cursor cursor = db.query(sql, arg)) {
      cursor.moveToFirst();
      return cursor.getLong(0);
    }
  }

  /**
   * Creates the tables (a), drops them (b), runs the callbacks on creation (c) and on opening (d),
   * runs after (e) and before (f) a rebuild's schema check, and checks the schema (g).
   */
  public abstract static class Delegate {
    private final int version;

    public Delegate(int version) {
      this.version = version;
    }

    public abstract void a(g_2 db);

    public abstract void b(g_2 db);

    protected abstract void c(g_2 db);

    public abstract void d(g_2 db);

    public abstract void e(g_2 db);

    public abstract void f(g_2 db);

    protected abstract ValidationResult g(g_2 db);
  }

  public record ValidationResult(boolean valid, String message) {
  }
}
