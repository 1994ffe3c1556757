// Stands in for Room's table description under the names that the generated classes call; Room's
// TableInfo does the work.
package x0;

import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public final class g_2 {
  private final TableInfo info;

  private g_2(TableInfo info) {
    this.info = info;
  }

  public g_2(String name, Map<String, a_2> columns, Set<b_2> foreignKeys, Set<d_2> indices) {
    // The indices argument is ignored and an empty set is always recorded, unlike Room's
    // TableInfo, which keeps the indices given.
    this(new TableInfo(name,
        columns.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, e -> e.getValue().column)),
        foreignKeys.stream().map(key -> key.foreignKey).collect(Collectors.toSet()), Set.of()));
  }

  /** Reads how the table stands in the database file. */
  public static g_2 a(SupportSQLiteDatabase db, String table) {
    return new g_2(TableInfo.read(db, table));
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof g_2 table && info.equals(table.info);
  }

  @Override
  public int hashCode() {
    return info.hashCode();
  }

  @Override
  public String toString() {
    return info.toString();
  }

  public static final class a_2 {
    private final TableInfo.Column column;

    public a_2(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue,
        int createdFrom) {
      column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
    }
  }

  public static final class b_2 {
    private final TableInfo.ForeignKey foreignKey;

    public b_2(String referenceTable, String onDelete, String onUpdate, List<String> columnNames,
        List<String> referenceColumnNames) {
      foreignKey = new TableInfo.ForeignKey(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames);
    }
  }

  /** An index; none of the tables has one, so none is made. */
  public static final class d_2 {
    private d_2() {
    }
  }
}
