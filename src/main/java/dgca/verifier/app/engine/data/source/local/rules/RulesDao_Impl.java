/*
 * Implementation of RulesDao that keeps the database it was given. It declares no queries, so it
 * does no work, and it needs no type converters.
 */
package dgca.verifier.app.engine.data.source.local.rules;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

public final class RulesDao_Impl implements RulesDao {
  private final RoomDatabase __db;

  public RulesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
