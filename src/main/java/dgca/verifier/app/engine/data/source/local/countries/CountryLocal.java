/*
 * An immutable country row that pairs a numeric id with its ISO code string, as read back from the
 * countries table.
 */
package dgca.verifier.app.engine.data.source.local.countries;

public final class CountryLocal {
  private final int id;

  private final String isoCode;

  public CountryLocal(int id, String isoCode) {
    this.id = id;
    this.isoCode = isoCode;
  }

  public int getId() {
    return id;
  }

  public String getIsoCode() {
    return isoCode;
  }
}
