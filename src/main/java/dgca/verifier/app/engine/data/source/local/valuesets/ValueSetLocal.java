/*
 * An immutable value-set row: a numeric id, the set's name, its date and its values as a JSON
 * tree. The tests show that an id of 0 is replaced by a generated one on insert while other ids
 * are kept. They also show that the date and the JSON come back equal to what was stored.
 */
package dgca.verifier.app.engine.data.source.local.valuesets;

import com.fasterxml.jackson.databind.JsonNode;

import java.time.LocalDate;

public final class ValueSetLocal {
  private final int id;

  private final String valueSetId;

  private final LocalDate valueSetDate;

  private final JsonNode valueSetValues;

  public ValueSetLocal(int id, String valueSetId, LocalDate valueSetDate, JsonNode valueSetValues) {
    this.id = id;
    this.valueSetId = valueSetId;
    this.valueSetDate = valueSetDate;
    this.valueSetValues = valueSetValues;
  }

  public int getId() {
    return id;
  }

  public String getValueSetId() {
    return valueSetId;
  }

  public LocalDate getValueSetDate() {
    return valueSetDate;
  }

  public JsonNode getValueSetValues() {
    return valueSetValues;
  }
}
