package app.jobs.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The key/value input of a job.
 */
public final class Data {

  public final Map<String, Object> values;

  public Data(Map<String, Object> values) {
    // Copies the map, so later changes to the caller's map don't reach this input.
    this.values = new HashMap<>(values);
  }
}
