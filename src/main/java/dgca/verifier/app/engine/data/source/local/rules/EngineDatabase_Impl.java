/*
 * Defines the SQLite schema of the engine store as four tables (rules, descriptions, countries and
 * valuesets) and hands out three DAOs over it. Each DAO getter builds its implementation lazily
 * under double-checked locking on the database object, so every caller shares one instance.
 * createOpenHelper installs a RoomOpenHelper delegate that creates, drops, opens and validates the
 * tables. On each open, onOpen turns on foreign keys and starts the invalidation tracker, which
 * watches the same four tables and makes flows such as the countries query rerun. clearAllTables
 * empties all four tables in one transaction.
 */
package dgca.verifier.app.engine.data.source.local.rules;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dgca.verifier.app.engine.data.source.local.countries.CountriesDao;
import dgca.verifier.app.engine.data.source.local.countries.CountriesDao_Impl;
import dgca.verifier.app.engine.data.source.local.valuesets.ValueSetsDao;
import dgca.verifier.app.engine.data.source.local.valuesets.ValueSetsDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import x0.g_2;

@SuppressWarnings("unchecked")
public final class EngineDatabase_Impl extends EngineDatabase {
  /**
   * These DAO fields are volatile so that an instance published inside the synchronized block is
   * seen fully built by threads that read the field without the lock.
   */
  private volatile RulesDao _rulesDao;

  private volatile CountriesDao _countriesDao;

  private volatile ValueSetsDao _valueSetsDao;

  @Override
  public RulesDao rulesDao() {
    // This is the fast path without locking. The null check is repeated inside synchronized(this),
    // so two threads racing here still build only one RulesDao_Impl.
    if (_rulesDao != null) {
      return _rulesDao;
    } else {
      synchronized(this) {
        if(_rulesDao == null) {
          _rulesDao = new RulesDao_Impl(this);
        }
        return _rulesDao;
      }
    }
  }

  @Override
  public CountriesDao countriesDao() {
    // This getter uses the same double-checked pattern as rulesDao, so only one CountriesDao_Impl
    // is built.
    if (_countriesDao != null) {
      return _countriesDao;
    } else {
      synchronized(this) {
        if(_countriesDao == null) {
          _countriesDao = new CountriesDao_Impl(this);
        }
        return _countriesDao;
      }
    }
  }

  @Override
  public ValueSetsDao valueSetsDao() {
    if (_valueSetsDao != null) {
      return _valueSetsDao;
    } else {
      synchronized(this) {
        if(_valueSetsDao == null) {
          _valueSetsDao = new ValueSetsDao_Impl(this);
        }
        return _valueSetsDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // The check throws when called on the main thread, because the deletes below are blocking
    // database work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The four deletes commit together or not at all: if setTransactionSuccessful is not reached,
    // the endTransaction in finally rolls them back.
    super.beginTransaction();
    try {
      // Descriptions reference rules with ON DELETE CASCADE, so once onOpen has enabled foreign
      // keys, deleting rules first already removes their descriptions, and the next statement
      // clears any that remain.
      _db.execSQL("DELETE FROM `rules`");
      _db.execSQL("DELETE FROM `descriptions`");
      _db.execSQL("DELETE FROM `countries`");
      _db.execSQL("DELETE FROM `valuesets`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The database has no shadow tables or views, so both maps are empty. The four table names
    // listed are the ones whose writes invalidate observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "rules","descriptions","countries","valuesets");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) sets schema version 1. The two strings after the delegate are the identity
    // hashes that RoomOpenHelper checks against the one stored in room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        final z0.g_2 _db = new z0.g_2(db);
        // Every CREATE statement uses IF NOT EXISTS, so rerunning it on an existing file leaves
        // present tables untouched. The column types and NOT NULL flags here must agree with
        // onValidateSchema, or validation fails on the next open.
        _db.x("CREATE TABLE IF NOT EXISTS `rules` (`ruleId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `identifier` TEXT NOT NULL, `type` TEXT NOT NULL, `version` TEXT NOT NULL, `schemaVersion` TEXT NOT NULL, `engine` TEXT NOT NULL, `engineVersion` TEXT NOT NULL, `ruleCertificateType` TEXT NOT NULL, `validFrom` INTEGER NOT NULL, `validTo` INTEGER NOT NULL, `affectedString` TEXT NOT NULL, `logic` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `region` TEXT)");
        // Each descriptions row points at rules.ruleId. ON DELETE CASCADE removes a rule's
        // descriptions along with the rule, but only on connections where onOpen has enabled
        // foreign keys.
        _db.x("CREATE TABLE IF NOT EXISTS `descriptions` (`descriptionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ruleContainerId` INTEGER NOT NULL, `lang` TEXT NOT NULL, `desc` TEXT NOT NULL, FOREIGN KEY(`ruleContainerId`) REFERENCES `rules`(`ruleId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.x("CREATE TABLE IF NOT EXISTS `countries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isoCode` TEXT NOT NULL)");
        _db.x("CREATE TABLE IF NOT EXISTS `valuesets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `valueSetId` TEXT NOT NULL, `valueSetDate` INTEGER NOT NULL, `valueSetValues` TEXT NOT NULL)");
        _db.x("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single master row and overwrites its stored hash with the same
        // string passed first to RoomOpenHelper below.
        _db.x("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '20a5e7d576da5ed9b6288257c367368e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        final z0.g_2 _db = new z0.g_2(db);
        _db.x("DROP TABLE IF EXISTS `rules`");
        _db.x("DROP TABLE IF EXISTS `descriptions`");
        _db.x("DROP TABLE IF EXISTS `countries`");
        _db.x("DROP TABLE IF EXISTS `valuesets`");
        // Registered callbacks hear about the destructive rebuild after the tables are dropped.
        // mCallbacks is null when no callbacks were added, hence the guard.
        if (mCallbacks != null) {
          final int size = mCallbacks.size();
          for (int i = 0; i < size; i++) {
            mCallbacks.get(i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          final int size = mCallbacks.size();
          for (int i = 0; i < size; i++) {
            mCallbacks.get(i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened handle is stored on the database object before tracking starts or callbacks
        // run.
        EngineDatabase_Impl.this.mDatabase = _db;
        // SQLite keeps foreign key enforcement off per connection unless told otherwise, so this
        // must run on every open for the descriptions cascade to work.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // This starts change tracking for the tables named in createInvalidationTracker. Only
        // after this step do flows such as the countries query rerun on writes.
        EngineDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          final int size = mCallbacks.size();
          for (int i = 0; i < size; i++) {
            mCallbacks.get(i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Any FTS sync triggers are removed before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares each table on disk with the expected schema
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // These entries follow the CREATE TABLE text for rules. region, the one column without NOT
        // NULL, is the only entry with false, and ruleId, the primary key, is the only entry with
        // 1 in the fourth place. Changing a column in one place but not the other makes validation
        // fail.
        final HashMap<String, g_2.a_2> _columnsRules = new HashMap<String, g_2.a_2>(14);
        _columnsRules.put("ruleId", new g_2.a_2("ruleId", "INTEGER", true, 1, null, 1));
        _columnsRules.put("identifier", new g_2.a_2("identifier", "TEXT", true, 0, null, 1));
        _columnsRules.put("type", new g_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsRules.put("version", new g_2.a_2("version", "TEXT", true, 0, null, 1));
        _columnsRules.put("schemaVersion", new g_2.a_2("schemaVersion", "TEXT", true, 0, null, 1));
        _columnsRules.put("engine", new g_2.a_2("engine", "TEXT", true, 0, null, 1));
        _columnsRules.put("engineVersion", new g_2.a_2("engineVersion", "TEXT", true, 0, null, 1));
        _columnsRules.put("ruleCertificateType", new g_2.a_2("ruleCertificateType", "TEXT", true, 0, null, 1));
        _columnsRules.put("validFrom", new g_2.a_2("validFrom", "INTEGER", true, 0, null, 1));
        _columnsRules.put("validTo", new g_2.a_2("validTo", "INTEGER", true, 0, null, 1));
        _columnsRules.put("affectedString", new g_2.a_2("affectedString", "TEXT", true, 0, null, 1));
        _columnsRules.put("logic", new g_2.a_2("logic", "TEXT", true, 0, null, 1));
        _columnsRules.put("countryCode", new g_2.a_2("countryCode", "TEXT", true, 0, null, 1));
        _columnsRules.put("region", new g_2.a_2("region", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysRules = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesRules = new HashSet<g_2.d_2>(0);
        final g_2 _infoRules = new g_2("rules", _columnsRules, _foreignKeysRules, _indicesRules);
        final g_2 _existingRules = g_2.a(_db, "rules");
        // The method returns at the first table that differs, so the message names only that
        // table, with its expected and found forms side by side. Later tables are not checked.
        if (! _infoRules.equals(_existingRules)) {
          return new RoomOpenHelper.ValidationResult(false, "rules(dgca.verifier.app.engine.data.source.local.rules.RuleLocal).\n"
                  + " Expected:\n" + _infoRules + "\n"
                  + " Found:\n" + _existingRules);
        }
        final HashMap<String, g_2.a_2> _columnsDescriptions = new HashMap<String, g_2.a_2>(4);
        _columnsDescriptions.put("descriptionId", new g_2.a_2("descriptionId", "INTEGER", true, 1, null, 1));
        _columnsDescriptions.put("ruleContainerId", new g_2.a_2("ruleContainerId", "INTEGER", true, 0, null, 1));
        _columnsDescriptions.put("lang", new g_2.a_2("lang", "TEXT", true, 0, null, 1));
        _columnsDescriptions.put("desc", new g_2.a_2("desc", "TEXT", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysDescriptions = new HashSet<g_2.b_2>(1);
        // The one expected foreign key must match the REFERENCES clause in the descriptions CREATE
        // statement, including its CASCADE and NO ACTION actions.
        _foreignKeysDescriptions.add(new g_2.b_2("rules", "CASCADE", "NO ACTION",Arrays.asList("ruleContainerId"), Arrays.asList("ruleId")));
        final HashSet<g_2.d_2> _indicesDescriptions = new HashSet<g_2.d_2>(0);
        final g_2 _infoDescriptions = new g_2("descriptions", _columnsDescriptions, _foreignKeysDescriptions, _indicesDescriptions);
        final g_2 _existingDescriptions = g_2.a(_db, "descriptions");
        if (! _infoDescriptions.equals(_existingDescriptions)) {
          return new RoomOpenHelper.ValidationResult(false, "descriptions(dgca.verifier.app.engine.data.source.local.rules.DescriptionLocal).\n"
                  + " Expected:\n" + _infoDescriptions + "\n"
                  + " Found:\n" + _existingDescriptions);
        }
        final HashMap<String, g_2.a_2> _columnsCountries = new HashMap<String, g_2.a_2>(2);
        _columnsCountries.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsCountries.put("isoCode", new g_2.a_2("isoCode", "TEXT", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysCountries = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesCountries = new HashSet<g_2.d_2>(0);
        final g_2 _infoCountries = new g_2("countries", _columnsCountries, _foreignKeysCountries, _indicesCountries);
        final g_2 _existingCountries = g_2.a(_db, "countries");
        if (! _infoCountries.equals(_existingCountries)) {
          return new RoomOpenHelper.ValidationResult(false, "countries(dgca.verifier.app.engine.data.source.local.countries.CountryLocal).\n"
                  + " Expected:\n" + _infoCountries + "\n"
                  + " Found:\n" + _existingCountries);
        }
        final HashMap<String, g_2.a_2> _columnsValuesets = new HashMap<String, g_2.a_2>(4);
        _columnsValuesets.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsValuesets.put("valueSetId", new g_2.a_2("valueSetId", "TEXT", true, 0, null, 1));
        _columnsValuesets.put("valueSetDate", new g_2.a_2("valueSetDate", "INTEGER", true, 0, null, 1));
        _columnsValuesets.put("valueSetValues", new g_2.a_2("valueSetValues", "TEXT", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysValuesets = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesValuesets = new HashSet<g_2.d_2>(0);
        final g_2 _infoValuesets = new g_2("valuesets", _columnsValuesets, _foreignKeysValuesets, _indicesValuesets);
        final g_2 _existingValuesets = g_2.a(_db, "valuesets");
        if (! _infoValuesets.equals(_existingValuesets)) {
          return new RoomOpenHelper.ValidationResult(false, "valuesets(dgca.verifier.app.engine.data.source.local.valuesets.ValueSetLocal).\n"
                  + " Expected:\n" + _infoValuesets + "\n"
                  + " Found:\n" + _existingValuesets);
        }
        // This point is reached only when all four tables matched their expected forms.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "20a5e7d576da5ed9b6288257c367368e", "c2fe162c47039712ee6c311479681edb");
    // The file name comes from the configuration. The RoomOpenHelper callback built above runs its
    // create, migrate, validate and open steps when the factory's helper opens that file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO interface maps to the converter list its implementation declares; CountriesDao's
    // list is empty.
    _typeConvertersMap.put(RulesDao.class, RulesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CountriesDao.class, CountriesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ValueSetsDao.class, ValueSetsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
