/*
 * Exposes the countries table as a Kotlin Flow of CountryLocal lists through Room's
 * CoroutinesRoom.createFlow, which reruns one prepared query each time the countries table is
 * reported changed. Each run maps the cursor rows to CountryLocal objects in row order and closes
 * the cursor before returning.
 */
package dgca.verifier.app.engine.data.source.local.countries;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings("unchecked")
public final class CountriesDao_Impl implements CountriesDao {
  private RoomDatabase database;

  public CountriesDao_Impl(RoomDatabase database) {
    this.database = database;
  }

  /**
   * No type converters are needed, so this returns an empty list; the database's
   * getRequiredTypeConverters registers it under CountriesDao.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Flow<List<CountryLocal>> getAll() {
    // The query takes no bind arguments, and this one statement is shared by every rerun of the
    // callable until finalize releases it.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * from countries", 0);
    return CoroutinesRoom.createFlow(database, false, new String[] {"countries"}, new Callable<List<CountryLocal>>() {
      @Override
      public List<CountryLocal> call() {
        Cursor queryResult = DBUtil.query(database, statement, false, null);
        try {
          int idIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "id");
          int isoCodeIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "isoCode");
          // getCount sizes the list up front; an empty table yields an empty list, never null.
          List<CountryLocal> result = new ArrayList<CountryLocal>(queryResult.getCount());
          while(queryResult.moveToNext()) {
            final CountryLocal item;
            final int id;
            id = queryResult.getInt(idIndex);
            final String isoCode;
            // A null cell becomes a null isoCode instead of being read with getString.
            if (queryResult.isNull(isoCodeIndex)) {
              isoCode = null;
            } else {
              isoCode = queryResult.getString(isoCodeIndex);
            }
            item = new CountryLocal(id,isoCode);
            result.add(item);
          }
          return result;
        } finally {
          // The finally block closes the cursor even when getColumnIndexOrThrow throws because the
          // id or isoCode column is absent.
          queryResult.close();
        }
      }

      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }
}
