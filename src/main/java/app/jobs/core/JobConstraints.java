/*
 * Describes the conditions a job waits for: battery, idle, storage, charging, network type, and
 * content URI triggers with their delays. Instances come from the Builder, which fills in
 * defaults. The Builder constructor drops idle mode below API 23 and drops the content-trigger
 * settings below API 24, while the copy constructor copies every field unchanged. equals and
 * hashCode read the same eight fields and defer to ContentUriTriggers for the triggers.
 */
package app.jobs.core;

import android.os.Build;

public final class JobConstraints {
  /**
   * A default {@link JobConstraints} instance.
   */
  public static final JobConstraints NONE = new Builder().build();

  // Requires deviceIdleMode == false on API < 23.
  public boolean requiresBatteryNotLow;
  public boolean requiresDeviceIdle;
  public boolean requiresStorageNotLow;
  public boolean requiresCharging;

  public NetworkType requiredNetworkType = NetworkType.NOT_REQUIRED;

  /**
   * Stays -1 unless the instance is built from a Builder on API 24 or above, or copied from one.
   */
  public long triggerContentUpdateDelay = -1;

  public long triggerMaxContentDelay = -1;

  public ContentUriTriggers contentUriTriggers = new ContentUriTriggers();

  public JobConstraints() {
  }

  public JobConstraints(Builder builder) {
    requiresBatteryNotLow = builder.requiresBatteryNotLow;

    // Only allow if API >= 23.
    requiresDeviceIdle = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && builder.requiresDeviceIdle;

    requiredNetworkType = builder.requiredNetworkType;
    requiresStorageNotLow = builder.requiresStorageNotLow;
    requiresCharging = builder.requiresCharging;

    // Below API 24 the three content-trigger fields keep their initializer values (-1, -1 and a
    // fresh empty ContentUriTriggers), whatever the Builder held.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      contentUriTriggers = builder.contentUriTriggers;
      triggerContentUpdateDelay = builder.triggerContentUpdateDelay;
      triggerMaxContentDelay = builder.triggerMaxContentDelay;
    }
  }

  public JobConstraints(JobConstraints other) {
    requiresBatteryNotLow = other.requiresBatteryNotLow;
    requiresDeviceIdle = other.requiresDeviceIdle;
    requiredNetworkType = other.requiredNetworkType;
    requiresStorageNotLow = other.requiresStorageNotLow;
    requiresCharging = other.requiresCharging;
    triggerContentUpdateDelay = other.triggerContentUpdateDelay;
    triggerMaxContentDelay = other.triggerMaxContentDelay;
    // Assigns the reference, so the copy and its source share one ContentUriTriggers object.
    contentUriTriggers = other.contentUriTriggers;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    JobConstraints that = (JobConstraints) o;
    if (requiresBatteryNotLow != that.requiresBatteryNotLow) {
      return false;
    }

    if (requiresDeviceIdle != that.requiresDeviceIdle) {
      return false;
    }

    if (requiresStorageNotLow != that.requiresStorageNotLow) {
      return false;
    }

    if (requiresCharging != that.requiresCharging) {
      return false;
    }

    if (triggerContentUpdateDelay != that.triggerContentUpdateDelay) {
      return false;
    }

    if (triggerMaxContentDelay != that.triggerMaxContentDelay) {
      return false;
    }

    if (requiredNetworkType != that.requiredNetworkType) {
      return false;
    }

    return contentUriTriggers.equals(that.contentUriTriggers);
  }

  @Override
  public int hashCode() {
    int result = requiredNetworkType.hashCode();
    result = 31 * result + (requiresBatteryNotLow ? 1 : 0);
    result = 31 * result + (requiresDeviceIdle ? 1 : 0);
    result = 31 * result + (requiresStorageNotLow ? 1 : 0);
    result = 31 * result + (requiresCharging ? 1 : 0);
    // Folds the 64-bit delay into 32 bits by XORing its high and low halves; the default -1 has
    // both halves 0xFFFFFFFF, so it contributes 0.
    result = 31 * result + (int) (triggerContentUpdateDelay ^ (triggerContentUpdateDelay >>> 32));
    result = 31 * result + (int) (triggerMaxContentDelay ^ (triggerMaxContentDelay >>> 32));
    result = 31 * result + contentUriTriggers.hashCode();
    return result;
  }

  /**
   * The {@link JobConstraints.Builder} used to construct this class.
   */
  public static final class Builder {
    public boolean requiresBatteryNotLow;
    public boolean requiresDeviceIdle;
    public NetworkType requiredNetworkType;
    public boolean requiresStorageNotLow;
    public boolean requiresCharging;
    public long triggerContentUpdateDelay;
    public long triggerMaxContentDelay;

    public ContentUriTriggers contentUriTriggers;

    public Builder() {
      requiresBatteryNotLow = false;
      requiresDeviceIdle = false;
      requiredNetworkType = NetworkType.NOT_REQUIRED;
      requiresStorageNotLow = false;
      requiresCharging = false;
      triggerContentUpdateDelay = -1;
      triggerMaxContentDelay = -1;
      contentUriTriggers = new ContentUriTriggers();
    }

    /**
     * Goes through the API-gated constructor, so values set on the Builder can be dropped on older
     * devices.
     */
    public JobConstraints build() {
      return new JobConstraints(this);
    }

  }
}
