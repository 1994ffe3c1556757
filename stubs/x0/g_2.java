// Stands in for the Room runtime's table description, under the names that the generated classes call.
package x0;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public record g_2(String name, Map<String, a_2> columns, Set<b_2> foreignKeys, Set<d_2> indices) {
  /** Reads how the table stands in the database file. */
  public static g_2 a(z0.g_2 db, String table) {
    final Map<String, a_2> columns = new HashMap<>();
    try (Cursor cursor = db.query("SELECT name, type, \"notnull\", pk, dflt_value FROM pragma_table_info(?)", table)) {
      while (cursor.moveToNext()) {
        columns.put(cursor.getString(0), new a_2(cursor.getString(0), cursor.getString(1),
            cursor.getInt(2) != 0, cursor.getInt(3), cursor.getString(4), 2));
      }
    }
    final Map<Integer, b_2> foreignKeys = new HashMap<>();
    try (Cursor cursor = db.query("SELECT id, \"table\", on_delete, on_update, \"from\", \"to\""
        + " FROM pragma_foreign_key_list(?) ORDER BY id, seq", table)) {
      while (cursor.moveToNext()) {
        final b_2 key = foreignKeys.computeIfAbsent(cursor.getInt(0), id -> new b_2(cursor.getString(1),
            cursor.getString(2), cursor.getString(3), new ArrayList<>(), new ArrayList<>()));
        key.columnNames().add(cursor.getString(4));
        key.referenceColumnNames().add(cursor.getString(5));
      }
    }
    final Set<d_2> indices = new HashSet<>();
    try (Cursor cursor = db.query("SELECT name, \"unique\" FROM pragma_index_list(?) WHERE origin = 'c'", table)) {
      while (cursor.moveToNext()) {
        final List<String> indexColumns = new ArrayList<>();
        try (Cursor info = db.query("SELECT name FROM pragma_index_info(?) ORDER BY seqno", cursor.getString(0))) {
          while (info.moveToNext()) {
            indexColumns.add(info.getString(0));
          }
        }
        indices.add(new d_2(cursor.getString(0), cursor.getInt(1) != 0, indexColumns));
      }
    }
    return new g_2(table, columns, new HashSet<>(foreignKeys.values()), indices);
  }

  /** A column; where it was described from does not count in equality. */
  public record a_2(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue,
      int createdFrom) {
    @Override
    public boolean equals(Object other) {
      return other instanceof a_2 column && name.equals(column.name) && type.equals(column.type)
          && notNull == column.notNull && primaryKeyPosition == column.primaryKeyPosition
          && Objects.equals(defaultValue, column.defaultValue);
    }

    @Override
    public int hashCode() {
      return Objects.hash(name, type, notNull, primaryKeyPosition, defaultValue);
    }
  }

  public record b_2(String referenceTable, String onDelete, String onUpdate, List<String> columnNames,
      List<String> referenceColumnNames) {
  }

  public record d_2(String name, boolean unique, List<String> columns) {
  }
}
