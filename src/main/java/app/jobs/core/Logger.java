package app.jobs.core;

import android.util.Log;

public abstract class Logger {

  public Logger() {
    // Do nothing.
  }

  /**
   * Creates a tag for logging.
   *
   * @param prefix A prefix for the logging tag
   * @return Logging tag
   */
  public static String createTag(String prefix) {
    // Tags are capped at 23 characters in total, the "WM-" prefix included. For example, a
    // 25-character prefix keeps its first 20 characters, giving a 23-character tag.
    int prefixLength = prefix.length();
    int maxLength = 23;

    StringBuilder tag = new StringBuilder("WM-");
    // The comparison is strict, so a 20-character prefix takes the substring path. substring(0,
    // 20) keeps it whole.
    if (prefixLength < maxLength - tag.length()) {
      tag.append(prefix);
    } else {
      tag.append(prefix.substring(0, maxLength - tag.length()));
    }

    return tag.toString();
  }

  /**
   * Can be replaced from outside. When nothing has been set, get() installs a default on first
   * use.
   */
  public static Logger sLogger;

  /**
   * Gets the current {@link Logger}.
   *
   * @return The current global {@link Logger}
   */
  public synchronized static Logger get() {
    // The default LogcatLogger is set to DEBUG, so DEBUG, INFO, WARN and ERROR messages are
    // emitted and VERBOSE is not. The method is synchronized, so concurrent first calls create
    // only one default.
    if (sLogger == null) {
      sLogger = new LogcatLogger(Log.DEBUG);
    }
    return sLogger;
  }

  /**
   * Logs {@link Log#DEBUG} messages.
   *
   * @param tag        Used to identify the source of a log message.  It usually identifies
   *                   the class or activity where the log call occurs.
   * @param message    The message to send to the log
   * @param throwables An optional list of {@link Throwable}s to log as well
   */
  public abstract void debug(String tag, String message,
    Throwable... throwables);

  /**
   * Logs {@link Log#INFO} messages.
   *
   * @param tag        Used to identify the source of a log message.  It usually identifies
   *                   the class or activity where the log call occurs.
   * @param message    The message to send to the log
   * @param throwables An optional list of {@link Throwable}s to log as well
   */
  public abstract void info(String tag, String message,
    Throwable... throwables);

  /**
   * Logs {@link Log#WARN} messages.
   *
   * @param tag        Used to identify the source of a log message.  It usually identifies
   *                   the class or activity where the log call occurs.
   * @param message    The message to send to the log
   * @param throwables An optional list of {@link Throwable}s to log as well
   */
  public abstract void warning(String tag, String message,
    Throwable... throwables);

  /**
   * Logs {@link Log#ERROR} messages.
   *
   * @param tag        Used to identify the source of a log message.  It usually identifies
   *                   the class or activity where the log call occurs.
   * @param message    The message to send to the log
   * @param throwables An optional list of {@link Throwable}s to log as well
   */
  public abstract void error(String tag, String message,
    Throwable... throwables);

  /**
   * The default {@link Logger} implementation.
   */
  public static class LogcatLogger extends Logger {

    /**
     * Messages below this level are dropped. Each method compares it with the android.util.Log
     * constant for its own level.
     */
    public int mLoggingLevel;

    /**
     * Default constructor for the Logcat {@link Logger}.
     *
     * @param loggingLevel Minimum logging level to output
     */
    public LogcatLogger(int loggingLevel) {
      mLoggingLevel = loggingLevel;
    }

    @Override
    public void debug(String tag, String message, Throwable... throwables) {
      if (mLoggingLevel <= Log.DEBUG) {
        // Only the first Throwable is passed on, and any further ones are ignored. With none, the
        // two-argument Log call is used.
        if (throwables.length >= 1) {
          Log.d(tag, message, throwables[0]);
        } else {
          Log.d(tag, message);
        }
      }
    }

    @Override
    public void info(String tag, String message, Throwable... throwables) {
      if (mLoggingLevel <= Log.INFO) {
        if (throwables.length >= 1) {
          Log.i(tag, message, throwables[0]);
        } else {
          Log.i(tag, message);
        }
      }
    }

    @Override
    public void warning(String tag, String message, Throwable... throwables) {
      if (mLoggingLevel <= Log.WARN) {
        if (throwables.length >= 1) {
          Log.w(tag, message, throwables[0]);
        } else {
          Log.w(tag, message);
        }
      }
    }

    @Override
    public void error(String tag, String message, Throwable... throwables) {
      if (mLoggingLevel <= Log.ERROR) {
        if (throwables.length >= 1) {
          Log.e(tag, message, throwables[0]);
        } else {
          Log.e(tag, message);
        }
      }
    }
  }
}
