// Stands in for the Room runtime, under the names that the generated classes call.
package androidx.room;

import android.database.Cursor;
import android.os.Looper;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.Map;

import z0.g_2;
import z0.h_2;

public abstract class RoomDatabase {
  /** The open database, kept by the delegate when it opens. */
  protected volatile g_2 a;

  /** The configuration's callbacks. */
  protected List<Callback> g;

  private h_2 openHelper;

  protected abstract InvalidationTracker g();

  protected abstract h_2 h(DatabaseConfiguration configuration);

  protected abstract Map<Class<?>, List<Class<?>>> m();

  public void init(DatabaseConfiguration configuration) {
    g = configuration.callbacks;
    openHelper = h(configuration);
    g();
  }

  /** Nothing observes changes, so the tracker needs no connection. */
  protected void s(g_2 db) {
  }

  public void assertNotMainThread() {
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      throw new IllegalStateException("The database may not be used on the main thread");
    }
  }

  public void beginTransaction() {
    openHelper.getWritableDatabase().beginTransaction();
  }

  public void setTransactionSuccessful() {
    openHelper.getWritableDatabase().setTransactionSuccessful();
  }

  public void endTransaction() {
    openHelper.getWritableDatabase().endTransaction();
  }

  public Cursor query(SupportSQLiteQuery query) {
    return openHelper.getWritableDatabase().query(query);
  }

  public SupportSQLiteStatement compileStatement(String sql) {
    return openHelper.getWritableDatabase().compileStatement(sql);
  }

  /** Hooks run when the database is created (a), dropped for a rebuild (b) and opened (c). */
  public abstract static class Callback {
    public void a(g_2 db) {
    }

    public void b(g_2 db) {
    }

    public void c(g_2 db) {
    }
  }
}
