/*
 * Checks that WarnLog.logWarning goes through java.util.logging on the logger named after
 * OkHttpClient, and arrives as one record at WARNING level with the message unchanged.
 */
package com.ads;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import okhttp3.OkHttpClient;
import org.junit.Test;

public class WarnLogTest {

    @Test
    public void logsAtWarningLevelThroughOkHttp() {
        List<LogRecord> records = new ArrayList<>();
        // Logger.getLogger returns the one shared logger for a name, so a handler added here sees
        // whatever WarnLog writes to that logger.
        Logger logger = Logger.getLogger(OkHttpClient.class.getName());
        Handler handler = new Handler() {
            @Override public void publish(LogRecord record) { records.add(record); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        logger.addHandler(handler);
        try {
            WarnLog.logWarning("disk nearly full");
        } finally {
            logger.removeHandler(handler);
        }
        assertEquals(1, records.size());
        assertEquals(Level.WARNING, records.get(0).getLevel());
        assertEquals("disk nearly full", records.get(0).getMessage());
    }
}
