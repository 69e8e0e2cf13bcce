/*
 * Keeps a lazily built StatFs for the data directory and for the external storage directory, and
 * answers total, available and free byte counts and low-space checks from them. Each query first
 * initializes once, then reloads the cached stats when more than two minutes of uptime have
 * passed. Refreshes use tryLock, so a caller that finds the lock held skips the refresh and reads
 * the previous stats. getInstance hands out one shared instance.
 */
package com.ads;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;

import com.facebook.common.internal.Throwables;
import com.facebook.infer.annotation.Nullsafe;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;
import javax.annotation.concurrent.ThreadSafe;

/**
 * Calculates the current status of the device's storage.
 */
@Nullsafe(Nullsafe.Mode.STRICT)
@ThreadSafe
public class StorageStats {

  /**
   * Byte thresholds built from 1024-based megabytes. The long first factor keeps the product in
   * long, e.g. 1000 × 1024 × 1024 = 1,048,576,000. The MB constants hold the low and critical
   * limits in megabytes.
   */
  public static final long MIN_FREE_BYTES_HIGH = 1000L * 1024 * 1024;
  public static final long MIN_FREE_BYTES_LOW = 400L * 1024 * 1024;
  public static final long MIN_FREE_BYTES_CRITICAL = 100L * 1024 * 1024;
  public static final int MIN_FREE_MB_LOW = 400;
  public static final int MIN_FREE_MB_CRITICAL = 100;


  private static final long REFRESH_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(2);

  private static StorageStats instance;

  /**
   * Guards initialization and refreshes. It is reentrant, so refresh can call initialize while
   * already holding it.
   */
  private final Lock lock;

  /**
   * Cached StatFs for internal memory, reused via restat.
   */
  private @Nullable
  volatile StatFs internalStats = null;
  /**
   * Cached StatFs for external memory, reused via restat.
   */
  private @Nullable
  volatile StatFs externalStats = null;
  /**
   * Whether the directories and stats have been initialized.
   */
  private volatile boolean initialized = false;
  private @Nullable
  volatile File internalDir;
  private @Nullable
  volatile File externalDir;
  @GuardedBy("lock")
  private long lastRefreshMillis;

  public StorageStats() {
    this.lock = new ReentrantLock();
  }

  public static StatFs createStatFs(String dir) {
    return new StatFs(dir);
  }

  /**
   * Lazy singleton under the class monitor. The constructor is public, so other instances keep
   * their own caches.
   */
  public static synchronized StorageStats getInstance() {
    if (StorageStats.instance == null) {
      StorageStats.instance = new StorageStats();
    }
    return StorageStats.instance;
  }

  private void initialize() {
    // Double-checked: the volatile flag lets callers skip the lock once set, and the inner check
    // stops a second thread from repeating the setup. The flag is set last, after the stats exist.
    if (!this.initialized) {
      lock.lock();
      try {
        if (!this.initialized) {
          this.internalDir = Environment.getDataDirectory();
          this.externalDir = Environment.getExternalStorageDirectory();
          this.refreshStats();
          this.initialized = true;
        }
      } finally {
        lock.unlock();
      }
    }
  }

  /**
   * Returns null when dir is null or missing, or when StatFs rejects the path. An existing StatFs
   * is reused via restat. A null result drops the cached object, so the next refresh creates a new
   * one. Other throwables go through Throwables.propagate.
   */
  private @Nullable
  StatFs statFsFor(@Nullable StatFs stats, @Nullable File dir) {
    StatFs result;

    if (dir != null && dir.exists()) {
      try {
        if (stats == null) {
          result = StorageStats.createStatFs(dir.getAbsolutePath());
        } else {
          stats.restat(dir.getAbsolutePath());
          result = stats;
        }
      } catch (IllegalArgumentException e) {
        result = null;
      } catch (Throwable e) {
        throw Throwables.propagate(e);
      }
    } else {
      result = null;
    }

    return result;
  }

  @GuardedBy("lock")
  private void refreshStats() {
    this.internalStats = statFsFor(internalStats, internalDir);
    this.externalStats = statFsFor(externalStats, externalDir);
    // Uses uptime, so changes to the wall clock do not affect staleness.
    this.lastRefreshMillis = SystemClock.uptimeMillis();
  }

  public void refresh() {
    // If another thread holds the lock, this returns without refreshing.
    if (this.lock.tryLock()) {
      try {
        initialize();
        this.refreshStats();
      } finally {
        lock.unlock();
      }
    }
  }

  private void refreshIfStale() {
    if (lock.tryLock()) {
      try {
        // Example: last refresh at 10,000 ms and now 130,001 ms gives 120,001 > 120,000, so the
        // stats are reloaded; at exactly 120,000 they are not.
        if (SystemClock.uptimeMillis() - this.lastRefreshMillis > REFRESH_INTERVAL_MILLIS) {
          this.refreshStats();
        }
      } finally {
        lock.unlock();
      }
    }
  }

  @SuppressLint("DeprecatedMethod")
  public long getTotalBytes(StorageType storageType) {
    initialize();
    refreshIfStale();
    StatFs stats = storageType == StorageType.INTERNAL ? internalStats : externalStats;

    // Missing stats give -1. Before API 18, the int getters are widened before multiplying, so
    // 4096-byte blocks × 1,000,000 blocks = 4,096,000,000 does not overflow int.
    return stats != null
            ? Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
            ? stats.getBlockSizeLong() * stats.getBlockCountLong()
            : (long) stats.getBlockSize() * stats.getBlockCount()
            : -1;
  }

  public boolean isInternalLow() {
    return this.getAvailableBytes(StorageStats.StorageType.INTERNAL) < StorageStats.MIN_FREE_BYTES_LOW;
  }

  public enum StorageType {
    INTERNAL,
    EXTERNAL
  }

  public boolean isBelowThreshold(StorageStats.StorageType storageType, long thresholdBytes) {
    initialize();
    long availableBytes = getAvailableBytes(storageType);
    // A volume without stats reports 0 from getAvailableBytes, so it counts as below any
    // threshold.
    return availableBytes <= 0 || availableBytes < thresholdBytes;
  }

  public boolean hasPlentySpace() {
    // True only above 1000 MiB of available internal space; exactly 1000 MiB is false.
    return getAvailableBytes(StorageStats.StorageType.INTERNAL) > MIN_FREE_BYTES_HIGH;
  }

  @SuppressLint("DeprecatedMethod")
  public long getAvailableBytes(StorageType storageType) {
    initialize();
    refreshIfStale();
    StatFs stats = storageType == StorageType.INTERNAL ? internalStats : externalStats;

    // Unlike the total and free counts, missing stats give 0 here rather than -1.
    return stats != null
            ? Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
            ? stats.getBlockSizeLong() * stats.getAvailableBlocksLong()
            : (long) stats.getBlockSize() * stats.getAvailableBlocks()
            : 0;
  }

  public boolean isCriticallyLow() {
    return getAvailableBytes(StorageStats.StorageType.INTERNAL) < StorageStats.MIN_FREE_BYTES_CRITICAL;
  }

  @SuppressLint("DeprecatedMethod")
  public long getFreeBytes(StorageType storageType) {
    initialize();
    refreshIfStale();
    StatFs stats = storageType == StorageType.INTERNAL ? internalStats : externalStats;

    return stats != null
            ? Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
            ? stats.getBlockSizeLong() * stats.getFreeBlocksLong()
            : (long) stats.getBlockSize() * stats.getFreeBlocks()
            : -1;
  }
}
