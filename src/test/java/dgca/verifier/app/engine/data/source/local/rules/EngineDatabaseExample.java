/*
 * A runnable walkthrough that builds the engine database under Robolectric, writes value sets
 * through their DAO and a country through raw SQL, and prints both back. The value-set work runs
 * on one worker thread, and get() waits for it, so its output comes before the country part.
 * Countries are read by taking the first list that the DAO's Flow emits, inside runBlocking.
 */
package dgca.verifier.app.engine.data.source.local.rules;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fasterxml.jackson.databind.ObjectMapper;

import dgca.verifier.app.engine.data.source.local.countries.CountryLocal;
import dgca.verifier.app.engine.data.source.local.valuesets.ValueSetLocal;

import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.Executors;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Opens the engine database, stores two value sets and a country, and prints what it reads back. */
@RunWith(RobolectricTestRunner.class)
public class EngineDatabaseExample {
  @Test
  public void run() throws Exception {
    final EngineDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), EngineDatabase.class, "engine.db")
        .build();
    final ObjectMapper json = new ObjectMapper();
    // The DAOs refuse Android's main thread.
    Executors.newSingleThreadExecutor().submit(() -> {
      // Both ids are 0, so the stored rows receive generated ids.
      db.valueSetsDao().insert(
          new ValueSetLocal(0, "country-2-codes", LocalDate.of(2021, 6, 1), json.readTree("{\"DE\":{\"valid\":true}}")),
          new ValueSetLocal(0, "disease-agent-targeted", LocalDate.of(2021, 7, 15), json.readTree("[\"840539006\"]")));
      for (ValueSetLocal valueSet : db.valueSetsDao().getAll()) {
        System.out.println("value set " + valueSet.getId() + " " + valueSet.getValueSetId() + " "
            + valueSet.getValueSetDate() + " " + valueSet.getValueSetValues());
      }
      // Callable needs a return value. get() also rethrows any failure from the worker wrapped in
      // ExecutionException.
      return null;
    }).get();
    // No DAO writes countries; the rules engine's sync fills them.
    final SupportSQLiteStatement insert = db.getOpenHelper().getWritableDatabase().compileStatement("INSERT INTO countries (isoCode) VALUES (?)");
    insert.bindString(1, "DE");
    insert.executeInsert();
    // runBlocking suspends until first() receives one emission, the list as it stands, and then
    // returns that list.
    final List<CountryLocal> countries = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, continuation) -> FlowKt.first(db.countriesDao().getAll(), continuation));
    for (CountryLocal country : countries) {
      System.out.println("country " + country.getId() + " " + country.getIsoCode());
    }
  }
}
