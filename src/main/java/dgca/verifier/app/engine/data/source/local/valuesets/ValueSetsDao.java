/*
 * Bulk insert, delete-all and read-all for value sets. The tests show these calls throw on
 * Android's main thread.
 */
package dgca.verifier.app.engine.data.source.local.valuesets;

import java.util.List;

public abstract class ValueSetsDao {
  public abstract void insert(ValueSetLocal... values);

  public abstract void deleteAll();

  public abstract List<ValueSetLocal> getAll();
}
