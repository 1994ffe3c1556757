/*
 * Stores value set rows in the SQLite table `valuesets` through Room and reads them back. The
 * constructor prepares an insert adapter and a shared delete statement on the given database, and
 * `insert`, `deleteAll` and `getAll` use them. Each of the three calls refuses to run on the main
 * thread, and the two writes run inside a transaction. The one `Converters` instance turns
 * `LocalDate` into a long and `JsonNode` into a string on the way in, and reverses both when rows
 * are read.
 */
package dgca.verifier.app.engine.data.source.local.valuesets;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fasterxml.jackson.databind.JsonNode;

import dgca.verifier.app.engine.data.source.local.rules.Converters;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ValueSetsDao_Impl extends ValueSetsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ValueSetLocal> __insertionAdapterOfValueSetLocal;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final Converters __converters = new Converters();

  public ValueSetsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfValueSetLocal = new EntityInsertionAdapter<ValueSetLocal>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` turns an id of 0 into NULL, so SQLite assigns a fresh row id. A nonzero
        // id that already exists makes `OR ABORT` throw instead of replacing the row.
        return "INSERT OR ABORT INTO `valuesets` (`id`,`valueSetId`,`valueSetDate`,`valueSetValues`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ValueSetLocal value) {
        stmt.bindLong(1, value.getId());
        if (value.getValueSetId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValueSetId());
        }
        // The date column has no null branch, unlike columns 2 and 4, so it is always bound as the
        // long that the converter returns.
        stmt.bindLong(3, ValueSetsDao_Impl.this.__converters.fromLocalDate(value.getValueSetDate()));
        final String _tmp = ValueSetsDao_Impl.this.__converters.fromJsonNode(value.getValueSetValues());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM valuesets";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ValueSetLocal... values) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // If any row in the batch throws, `setTransactionSuccessful` is skipped and `endTransaction`
      // rolls back every row of this call. For example, a batch of three rows fails as a whole if
      // the second one clashes.
      __insertionAdapterOfValueSetLocal.insert(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotMainThread();
    // Acquiring reuses one compiled statement across calls. The `finally` block hands it back even
    // when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<ValueSetLocal> getAll() {
    final String _sql = "SELECT * from valuesets";
    // The query has no placeholders, so zero bind arguments are reserved.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop, and a missing column throws
      // here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfValueSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "valueSetId");
      final int _cursorIndexOfValueSetDate = CursorUtil.getColumnIndexOrThrow(_cursor, "valueSetDate");
      final int _cursorIndexOfValueSetValues = CursorUtil.getColumnIndexOrThrow(_cursor, "valueSetValues");
      // Sizing the list to the cursor's row count avoids growing it while rows are added.
      final List<ValueSetLocal> _result = new ArrayList<ValueSetLocal>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ValueSetLocal _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpValueSetId;
        if (_cursor.isNull(_cursorIndexOfValueSetId)) {
          _tmpValueSetId = null;
        } else {
          _tmpValueSetId = _cursor.getString(_cursorIndexOfValueSetId);
        }
        final LocalDate _tmpValueSetDate;
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfValueSetDate);
        _tmpValueSetDate = __converters.toLocalDate(_tmp);
        final JsonNode _tmpValueSetValues;
        final String _tmp_1;
        // A NULL in the values column reaches `toJsonNode` as a null string.
        if (_cursor.isNull(_cursorIndexOfValueSetValues)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfValueSetValues);
        }
        _tmpValueSetValues = __converters.toJsonNode(_tmp_1);
        _item = new ValueSetLocal(_tmpId,_tmpValueSetId,_tmpValueSetDate,_tmpValueSetValues);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query run even if building a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // This DAO needs no converters beyond its own `Converters` field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
