// Stands in for the Room runtime, under the names that the generated classes call.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.io.UncheckedIOException;

public abstract class SharedSQLiteStatement {
  private final RoomDatabase database;

  public SharedSQLiteStatement(RoomDatabase database) {
    this.database = database;
  }

  protected abstract String createQuery();

  public SupportSQLiteStatement acquire() {
    return database.compileStatement(createQuery());
  }

  public void release(SupportSQLiteStatement statement) {
    try {
      statement.close();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
