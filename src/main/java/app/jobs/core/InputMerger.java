package app.jobs.core;

import java.util.List;

/**
 * Merges a list of {@link Data} objects into one.
 */
abstract public class InputMerger {

  /**
   * Gives the tag "WM-InputMerger", which is under the 23-character cap.
   */
  public static final String TAG = Logger.createTag("InputMerger");

  /**
   * Merges a list of Data objects.
   *
   * @param input The list of Data objects to merge.
   * @return A merged Data object.
   */
  abstract public Data merge(List<Data> input);

  /**
   * Creates an instance of InputMerger given the class name.
   *
   * @param className The name of the InputMerger class; must be the fully qualified name of a
   *                  class that inherits from InputMerger and has a no-arg constructor
   * @return An instance of InputMerger; null if the instance could not be constructed
   */
  public static InputMerger createInstance(String className) {
    // A missing class, a class that is not an InputMerger, or a failing or absent no-arg
    // constructor is only logged. Each of these returns null, so callers must check the result.
    InputMerger merger = null;
    try {
      Class<?> clazz = Class.forName(className);
      merger = (InputMerger) clazz.newInstance();
    } catch (Exception exception) {
      Logger.get().error(TAG, "Trouble instantiating + " + className, exception);
    }
    return merger;
  }
}
