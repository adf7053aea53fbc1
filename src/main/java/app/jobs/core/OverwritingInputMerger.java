package app.jobs.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Merges inputs in order; a later input's value overwrites an earlier one under the same key.
 */
public final class OverwritingInputMerger extends InputMerger {

  @Override
  public Data merge(List<Data> inputs) {
    Map<String, Object> output = new HashMap<>();
    for (Data input : inputs) {
      // putAll in list order lets the last input win, e.g. retries 1 then 3 gives 3.
      output.putAll(input.values);
    }
    return new Data(output);
  }
}
