/*
 * Translates between column-friendly values and richer types: dates go to and from epoch-day
 * longs, and JSON trees go to and from their text. On the JSON side a null passes through
 * unchanged.
 */
package dgca.verifier.app.engine.data.source.local.rules;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.UncheckedIOException;
import java.time.LocalDate;

public class Converters {
  private static final ObjectMapper MAPPER = new ObjectMapper();

  /**
   * A null date throws NullPointerException. For example, 2021-06-01 gives 18779 and 1960-02-29
   * gives -3594.
   */
  public long fromLocalDate(LocalDate date) {
    return date.toEpochDay();
  }

  public LocalDate toLocalDate(long epochDay) {
    return LocalDate.ofEpochDay(epochDay);
  }

  public String fromJsonNode(JsonNode node) {
    return node == null ? null : node.toString();
  }

  public JsonNode toJsonNode(String json) {
    if (json == null) {
      return null;
    }
    try {
      return MAPPER.readTree(json);
    } catch (JsonProcessingException e) {
      throw new UncheckedIOException(e);
    }
  }
}
