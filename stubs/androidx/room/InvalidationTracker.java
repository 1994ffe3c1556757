// Stands in for the Room runtime: nothing in this project observes changes to tables.
package androidx.room;

import java.util.Map;
import java.util.Set;

public class InvalidationTracker {
  public InvalidationTracker(RoomDatabase database, Map<String, String> shadowTables,
      Map<String, Set<String>> viewTables, String... tableNames) {
  }
}
