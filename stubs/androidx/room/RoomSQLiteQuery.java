// Stands in for the Room runtime: a query without arguments, since no query here takes any.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class RoomSQLiteQuery implements SupportSQLiteQuery {
  private final String sql;

  private RoomSQLiteQuery(String sql) {
    this.sql = sql;
  }

  public static RoomSQLiteQuery acquire(String sql, int argumentCount) {
    return new RoomSQLiteQuery(sql);
  }

  /** Queries are not pooled, so there is nothing to hand back. */
  public void release() {
  }

  @Override
  public String getSql() {
    return sql;
  }

  @Override
  public void bindTo(SupportSQLiteProgram statement) {
  }

  @Override
  public int getArgCount() {
    return 0;
  }
}
