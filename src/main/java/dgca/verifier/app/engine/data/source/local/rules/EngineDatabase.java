/*
 * A Room database that hands out the three DAOs. The tests show its file holds countries, rules
 * and descriptions tables, and that deleting a rule also deletes its descriptions.
 */
package dgca.verifier.app.engine.data.source.local.rules;

import androidx.room.RoomDatabase;

import dgca.verifier.app.engine.data.source.local.countries.CountriesDao;
import dgca.verifier.app.engine.data.source.local.valuesets.ValueSetsDao;

public abstract class EngineDatabase extends RoomDatabase {
  public abstract RulesDao rulesDao();

  public abstract CountriesDao countriesDao();

  public abstract ValueSetsDao valueSetsDao();
}
