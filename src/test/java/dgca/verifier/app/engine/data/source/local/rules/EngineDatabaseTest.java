/*
 * Robolectric tests of the engine database file's life cycle and contents. open() builds a fresh
 * Room instance over a named file and records create and destructive-migration callbacks in hooks.
 * count() forces the file open, which is when Room creates, checks or rebuilds it. onFile() edits
 * the file with plain SQLite between opens. DAO calls go through onWorker, while raw SQL runs on
 * the test thread.
 */
package dgca.verifier.app.engine.data.source.local.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.fasterxml.jackson.databind.ObjectMapper;

import dgca.verifier.app.engine.data.source.local.countries.CountryLocal;
import dgca.verifier.app.engine.data.source.local.valuesets.ValueSetLocal;
import dgca.verifier.app.engine.data.source.local.valuesets.ValueSetsDao;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EngineDatabaseTest {
  /**
   * JUnit creates a new instance for each test, so this list starts empty each time. Within one
   * test it records how often the callbacks fired across all opens.
   */
  private final List<String> hooks = new ArrayList<>();

  private EngineDatabase open(String name) {
    // Each call returns a new instance, and reopening the same name reuses the same file. The
    // destructive fallback makes a version mismatch drop and recreate the tables instead of
    // failing.
    return Room.databaseBuilder(RuntimeEnvironment.getApplication(), EngineDatabase.class, name)
        .fallbackToDestructiveMigration()
        .addCallback(new RoomDatabase.Callback() {
          @Override
          public void onCreate(SupportSQLiteDatabase db) {
            hooks.add("created");
          }

          @Override
          public void onDestructiveMigration(SupportSQLiteDatabase db) {
            hooks.add("dropped");
          }
        })
        .build();
  }

  /** The DAOs refuse Android's main thread, on which Robolectric runs the tests. */
  private static <T> T onWorker(Callable<T> job) throws Exception {
    // get() blocks the test until the job ends, and it rethrows the job's failure wrapped in
    // ExecutionException.
    return Executors.newSingleThreadExecutor().submit(job).get();
  }

  private static void exec(RoomDatabase db, String sql, Object... args) {
    // getWritableDatabase() opens the file on first use, so this is also where Room's create,
    // validate or rebuild step runs.
    db.getOpenHelper().getWritableDatabase().execSQL(sql, args);
  }

  private static long count(RoomDatabase db, String table) {
    // The table name is joined into the SQL text because SQLite cannot bind identifiers as
    // parameters.
    return db.getOpenHelper().getWritableDatabase().compileStatement("SELECT count(*) FROM " + table).simpleQueryForLong();
  }

  /** Changes the file behind the database's back, as another program would. */
  private static void onFile(String name, String... sql) {
    // Opens the file without Room, so no identity or version check runs. close() releases the file
    // before the next Room open.
    final SQLiteDatabase raw = SQLiteDatabase.openOrCreateDatabase(
        RuntimeEnvironment.getApplication().getDatabasePath(name), null);
    for (String statement : sql) {
      raw.execSQL(statement);
    }
    raw.close();
  }

  @Test
  public void createsTheFileOnceAndReopensItWithItsRows() {
    exec(open("engine.db"), "INSERT INTO countries (isoCode) VALUES (?)", "DE");
    // A second instance over the same file sees the row. hooks holds a single "created", so
    // onCreate ran only for the first open.
    assertEquals(1, count(open("engine.db"), "countries"));
    assertEquals(List.of("created"), hooks);
  }

  @Test
  public void refusesAFileOfAnotherSchema() {
    // The result is ignored; the call only makes Room create the file.
    count(open("engine.db"), "countries");
    // With this hash stored, the next open still succeeds on an empty countries table. Storing
    // "another" instead makes the open throw.
    onFile("engine.db", "UPDATE room_master_table SET identity_hash = 'c2fe162c47039712ee6c311479681edb'");
    assertEquals(0, count(open("engine.db"), "countries"));
    onFile("engine.db", "UPDATE room_master_table SET identity_hash = 'another'");
    assertThrows(IllegalStateException.class, () -> count(open("engine.db"), "countries"));

    // This file has a countries table but no Room bookkeeping. Opening it checks the table against
    // the expected shape and throws with a message that names countries and shows Expected and
    // Found.
    onFile("foreign.db", "CREATE TABLE countries (id INTEGER PRIMARY KEY, isoCode TEXT)");
    final String message = assertThrows(IllegalStateException.class, () -> count(open("foreign.db"), "countries"))
        .getMessage();
    assertTrue(message, message.contains("countries(") && message.contains("Expected") && message.contains("Found"));
    // Setting user_version to 1 does not make the file acceptable either.
    onFile("foreign.db", "PRAGMA user_version = 1");
    assertThrows(IllegalStateException.class, () -> count(open("foreign.db"), "countries"));
  }

  @Test
  public void rebuildsAFileOfAnotherVersion() {
    exec(open("engine.db"), "INSERT INTO countries (isoCode) VALUES (?)", "DE");
    // This version differs from the one Room expects, and with the destructive fallback every
    // table is dropped. The row is gone, and hooks records "dropped" with no second "created".
    onFile("engine.db", "PRAGMA user_version = 2");
    assertEquals(0, count(open("engine.db"), "countries"));
    assertEquals(List.of("created", "dropped"), hooks);
  }

  @Test
  public void deletingARuleDeletesItsDescriptions() {
    final EngineDatabase db = open("engine.db");
    // The first rule takes row id 1, which the description then references. The values 0 and 1
    // fill validFrom and validTo.
    exec(db, "INSERT INTO rules (identifier, type, version, schemaVersion, engine, engineVersion, ruleCertificateType,"
        + " validFrom, validTo, affectedString, logic, countryCode) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
        "DE-0001", "Acceptance", "1.0.0", "1.0.0", "logic", "1.0.0", "General", 0, 1, "[]", "{}", "DE");
    exec(db, "INSERT INTO descriptions (ruleContainerId, lang, desc) VALUES (?, ?, ?)", 1, "en", "a rule");
    // Deleting the rule removes its description, so the foreign key cascades on delete.
    exec(db, "DELETE FROM rules");
    assertEquals(0, count(db, "descriptions"));
  }

  @Test
  public void storesAndDeletesValueSets() throws Exception {
    final ValueSetsDao dao = open("engine.db").valueSetsDao();
    final ObjectMapper json = new ObjectMapper();
    final List<ValueSetLocal> read = onWorker(() -> {
      // Id 0 lets the database assign one (1 here), while id 7 is stored as given. 1960-02-29
      // checks a leap day before 1970, which is stored as epoch day -3594.
      dao.insert(new ValueSetLocal(0, "country-2-codes", LocalDate.of(2021, 6, 1), json.readTree("{\"DE\":[1]}")),
          new ValueSetLocal(7, "disease-agent-targeted", LocalDate.of(1960, 2, 29), json.readTree("[\"840539006\"]")));
      return dao.getAll();
    });
    assertEquals(2, read.size());
    // Here the rows come back in id order: 1, then 7.
    assertEquals(1, read.get(0).getId());
    assertEquals(LocalDate.of(2021, 6, 1), read.get(0).getValueSetDate());
    // JsonNode equality compares whole trees, so the stored text parses back to the same
    // structure.
    assertEquals(json.readTree("{\"DE\":[1]}"), read.get(0).getValueSetValues());
    assertEquals(7, read.get(1).getId());
    assertEquals("disease-agent-targeted", read.get(1).getValueSetId());
    assertEquals(LocalDate.of(1960, 2, 29), read.get(1).getValueSetDate());

    assertEquals(List.of(), onWorker(() -> {
      dao.deleteAll();
      return dao.getAll();
    }));

    // Two rows with id 3 in one insert call violate the primary key. The worker's
    // SQLiteConstraintException arrives as the cause of ExecutionException.
    final ExecutionException clash = assertThrows(ExecutionException.class, () -> onWorker(() -> {
      dao.insert(new ValueSetLocal(3, "a", LocalDate.of(2021, 1, 1), json.readTree("{}")),
          new ValueSetLocal(3, "b", LocalDate.of(2021, 1, 1), json.readTree("{}")));
      return null;
    }));
    assertTrue(clash.getCause() instanceof SQLiteConstraintException);
    // Nothing from the failed call remains, so row "a" was rolled back along with the clash rather
    // than kept.
    assertEquals(List.of(), onWorker(dao::getAll));

    // The same DAO call on the test's own thread, which under Robolectric is Android's main
    // thread, throws IllegalStateException.
    assertThrows(IllegalStateException.class, dao::getAll);
  }

  /**
   * The timeout ends the test if the second emission never comes, instead of leaving it hanging in
   * runBlocking.
   */
  @Test(timeout = 10_000)
  public void countriesFlowEmitsTheStoredCountriesAgainOnEachChange() throws Exception {
    final EngineDatabase db = open("engine.db");
    exec(db, "INSERT INTO countries (isoCode) VALUES (?)", "DE");
    // Once the first list is out, another thread adds a country through a Room transaction.
    final List<List<CountryLocal>> lists = new ArrayList<>();
    // onEach records each emitted list. When the one-row list arrives, it starts a background
    // insert of FR so the flow has a change to react to.
    final Flow<List<CountryLocal>> countries = FlowKt.onEach(db.countriesDao().getAll(), (list, continuation) -> {
      lists.add(list);
      if (list.size() == 1) {
        // The insert runs inside runInTransaction on another thread. The emission that follows it
        // is what drop(1) and first() wait for.
        Executors.newSingleThreadExecutor().execute(() -> db.runInTransaction(
            () -> exec(db, "INSERT INTO countries (isoCode) VALUES (?)", "FR")));
      }
      // A Java lambda standing for a suspend action with no value must return Kotlin's
      // Unit.INSTANCE.
      return Unit.INSTANCE;
    });
    // drop(1) skips the initial list, and first() takes the next one and stops collecting.
    // runBlocking holds the test thread until then.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, continuation) -> FlowKt.first(FlowKt.drop(countries, 1), continuation));
    assertEquals(1, lists.get(0).size());
    assertEquals(1, lists.get(0).get(0).getId());
    assertEquals("DE", lists.get(0).get(0).getIsoCode());
    // The second list has DE at index 0 and FR at index 1.
    assertEquals("FR", lists.get(1).get(1).getIsoCode());
  }
}
