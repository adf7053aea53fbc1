/*
 * Holds job settings copied from a mutable Builder, plus two thread pools and a scheduler obtained
 * as each instance is created. The Builder starts with logging at Log.INFO, scheduler ids spanning
 * 0 to Integer.MAX_VALUE and a limit of 20, and the constructor copies those four values as they
 * stand.
 */
package app.jobs.core;

import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class JobConfig {

  public final int loggingLevel;

  public final int minJobSchedulerId;

  public final int maxJobSchedulerId;

  public final int maxSchedulerLimit;


  /**
   * Field initializers run before the constructor body, so every JobConfig owns two separate pools
   * sized by createDefaultExecutor: 8 processors give max(2, min(7, 4)) = 4 threads, 2 give max(2,
   * 1) = 2.
   */
  public final Executor workerExecutor = createDefaultExecutor();

  public final Executor taskExecutor = createDefaultExecutor();

  public final RunnableScheduler runnableScheduler = RunnableScheduler.getDefault();


  public JobConfig(Builder builder) {
    this.loggingLevel = builder.loggingLevel;
    this.minJobSchedulerId = builder.minJobSchedulerId;
    this.maxJobSchedulerId = builder.maxJobSchedulerId;
    this.maxSchedulerLimit = builder.maxSchedulerLimit;

  }

  /**
   * The {@link JobConfig.Builder} used to construct this class.
   */
  public static final class Builder {

    public int loggingLevel;
    public int minJobSchedulerId;
    public int maxJobSchedulerId;
    public int maxSchedulerLimit;

    public Builder() {
      loggingLevel = Log.INFO;
      minJobSchedulerId = 0;
      maxJobSchedulerId = Integer.MAX_VALUE;
      maxSchedulerLimit = 20;

    }
  }

  public interface ConfigProvider {
    JobConfig getConfiguration();
  }

  public final Executor createDefaultExecutor() {
    // One thread less than the CPU count, kept between 2 and 4 threads.
    int corePoolSize = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));
    return Executors.newFixedThreadPool(corePoolSize);
  }
}
