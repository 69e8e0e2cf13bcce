/*
 * Checks StorageStats against sizes registered with Robolectric's StatFs shadow: /data is pointed
 * at a temporary folder through ShadowDataEnvironment, and the test registers total, free and
 * available sizes for it and for external storage. The assertions pin the thresholds by example
 * and show that sizes are cached until refresh().
 */
package com.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import com.ads.StorageStats.StorageType;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StorageStatsTest.ShadowDataEnvironment.class)
public class StorageStatsTest {

    /**
     * A long, so 4000 * MIB, which is 4,194,304,000 and past int range, is computed in long
     * arithmetic.
     */
    private static final long MIB = 1024 * 1024;

    /** The device's /data is a folder of the test here. */
    @Implements(Environment.class)
    public static class ShadowDataEnvironment extends ShadowEnvironment {
        /**
         * Set by the test before StorageStats reads it.
         */
        static File dataDirectory;

        @Implementation
        protected static File getDataDirectory() {
            return dataDirectory;
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static int blocks(long bytes) {
        // registerStats takes block counts, so bytes are divided by the shadow's block size.
        return (int) (bytes / ShadowStatFs.BLOCK_SIZE);
    }

    @Test
    public void reportsSizesAndThresholds() {
        ShadowDataEnvironment.dataDirectory = folder.getRoot();
        // Internal: 4000 MiB total, 250 free, 200 available; external: 1000, 600 and 500.
        ShadowStatFs.registerStats(folder.getRoot(), blocks(4000 * MIB), blocks(250 * MIB), blocks(200 * MIB));
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), blocks(1000 * MIB), blocks(600 * MIB), blocks(500 * MIB));

        StorageStats stats = new StorageStats();
        assertEquals(4000 * MIB, stats.getTotalBytes(StorageType.INTERNAL));
        assertEquals(250 * MIB, stats.getFreeBytes(StorageType.INTERNAL));
        assertEquals(200 * MIB, stats.getAvailableBytes(StorageType.INTERNAL));
        assertEquals(1000 * MIB, stats.getTotalBytes(StorageType.EXTERNAL));
        assertEquals(500 * MIB, stats.getAvailableBytes(StorageType.EXTERNAL));
        // 200 MiB available counts as low but not critical, and short of plenty.
        assertTrue(stats.isInternalLow());
        assertFalse(stats.isCriticallyLow());
        assertFalse(stats.hasPlentySpace());
        // Below means strictly less: 500 MiB available is not below a 500 MiB threshold, but it is
        // below one byte more.
        assertFalse(stats.isBelowThreshold(StorageType.EXTERNAL, 500 * MIB));
        assertTrue(stats.isBelowThreshold(StorageType.EXTERNAL, 500 * MIB + 1));

        // read again only on refresh (or two minutes later)
        ShadowStatFs.registerStats(folder.getRoot(), blocks(4000 * MIB), blocks(1200 * MIB), blocks(1100 * MIB));
        // The new 1100 MiB is not seen until refresh().
        assertFalse(stats.hasPlentySpace());
        stats.refresh();
        assertTrue(stats.hasPlentySpace());
        assertFalse(stats.isInternalLow());
    }
}
