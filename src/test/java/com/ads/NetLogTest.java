/*
 * Checks that NetLog.logLong splits a long text into log entries of at most 3800 characters under
 * one tag, and writes nothing for an empty text.
 */
package com.ads;

import static org.junit.Assert.assertEquals;

import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NetLogTest {

    @Test
    public void logsLongTextInChunksOf3800() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 8000; i++) text.append((char) ('a' + i % 26));
        ShadowLog.clear();
        NetLog.logLong(text.toString());
        NetLog.logLong("");
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("NECER");
        // 8000 characters give 3800 + 3800 + 400, so three entries, and the empty call adds none.
        assertEquals(3, items.size());
        assertEquals(text.substring(0, 3800), items.get(0).msg);
        assertEquals(text.substring(3800, 7600), items.get(1).msg);
        assertEquals(text.substring(7600), items.get(2).msg);
    }
}
