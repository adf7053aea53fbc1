package app.jobs.core;

/**
 * The network a job needs before it runs.
 */
public enum NetworkType {
  /**
   * The only value: a job that waits for no network.
   */
  NOT_REQUIRED
}
