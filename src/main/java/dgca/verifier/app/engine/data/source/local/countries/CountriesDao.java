/*
 * Read access to the stored countries, offered as a Flow that emits whole lists.
 */
package dgca.verifier.app.engine.data.source.local.countries;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface CountriesDao {
  Flow<List<CountryLocal>> getAll();
}
