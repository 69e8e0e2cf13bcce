/*
 * Checks the byte-buffer Segment, a timeout that lends its tighter settings to a delegate, a
 * rename failure and Basic authentication headers. Segments form a circular list, built here by
 * hand with head pointing to itself. Each test traces positions and limits through split, push,
 * compact and writeTo.
 */
package com.ads;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;

public class IoPartsTest {

    @Test
    public void segmentSplitsCompactsAndWrites() {
        Segment head = new Segment();
        head.next = head;
        head.prev = head;
        for (int i = 0; i < 3000; i++) {
            head.data[i] = (byte) i;
        }
        head.limit = 3000;

        // a large prefix shares the bytes, a small one copies them
        Segment shared = head.split(2000);
        assertSame(head, shared.next);
        assertSame(shared, head.prev);
        assertTrue(shared.shared && head.shared);
        assertEquals(2000, head.pos);
        Segment copied = shared.split(10);
        assertFalse(copied.shared);
        assertEquals(10, copied.limit - copied.pos);
        assertEquals((byte) 9, copied.data[copied.pos + 9]);
        assertEquals(10, shared.pos);

        // the tail's bytes move into its writable predecessor, and the tail leaves the list
        Segment tail = copied.push(new Segment());
        tail.data[0] = 42;
        tail.limit = 1;
        tail.compact();
        assertEquals(11, copied.limit);
        assertEquals(42, copied.data[10]);
        assertSame(shared, copied.next);

        // a sink too full at its end slides its bytes to the front first
        Segment sink = new Segment();
        sink.pos = 3000;
        sink.limit = 8000;
        sink.data[3000] = 7;
        Segment source = new Segment();
        source.data[0] = 8;
        source.limit = 1000;
        source.writeTo(sink, 1000);
        // The sink's 5000 bytes at 3000..8000 move to 0..5000 and the source's 1000 follow, so the
        // limit ends at 6000, the 7 sits at index 0 and the 8 at 5000.
        assertEquals(0, sink.pos);
        assertEquals(6000, sink.limit);
        assertEquals(7, sink.data[0]);
        assertEquals(8, sink.data[5000]);
        assertEquals(1000, source.pos);
    }

    @Test
    public void delegatingTimeoutAppliesTheSmallerSettingsAndRestoresTheDelegates() {
        long deadline = System.nanoTime() + SECONDS.toNanos(60);
        IoTimeout delegate = new IoTimeout();
        delegate.timeout(5, SECONDS);
        delegate.deadlineNanoTime(deadline);
        DelegatingTimeout timeout = new DelegatingTimeout();
        timeout.timeout(1, SECONDS);
        timeout.deadlineNanoTime(deadline - 1000);

        // setDelegate gives the delegate the smaller timeout, 1s rather than 5s, and the earlier
        // deadline; pushTimeouts restores its own 5s and deadline.
        timeout.setDelegate(delegate);
        assertEquals(SECONDS.toNanos(1), delegate.timeoutNanos());
        assertEquals(deadline - 1000, delegate.deadlineNanoTime());
        timeout.pushTimeouts();
        assertEquals(SECONDS.toNanos(5), delegate.timeoutNanos());
        assertEquals(deadline, delegate.deadlineNanoTime());

        // no timeout (0) on the delegate and no deadline: this one's apply, then both are gone
        IoTimeout open = new IoTimeout();
        timeout.setDelegate(open);
        assertEquals(SECONDS.toNanos(1), open.timeoutNanos());
        assertEquals(deadline - 1000, open.deadlineNanoTime());
        timeout.pushTimeouts();
        assertEquals(0, open.timeoutNanos());
        assertFalse(open.hasDeadline());
    }

    @Test
    public void renameOfAMissingFileByABareNameSaysItIsMissing() throws Exception {
        File dest = new File(Files.createTempDirectory("rename").toFile(), "b.txt");
        try {
            // A bare name has no parent folder, yet the failure still arrives as RenameException
            // caused by FileNotFoundException; reaching the throw would mean no exception came.
            FileUtils.renameFile(new File("no-such-file.txt"), dest);
            throw new AssertionError("renamed");
        } catch (FileUtils.RenameException e) {
            assertEquals(FileNotFoundException.class, e.getCause().getClass());
        }
    }

    @Test
    public void basicAuthBuildsTheHeader() {
        assertEquals("Basic dXNlcjpwYXNz", BasicAuth.basicAuth("user", "pass"));
        // For the same é the two-argument form gives a different header than the UTF-8 form, so it
        // does not encode with UTF-8.
        assertEquals("Basic 6Tp4", BasicAuth.basicAuth("\u00e9", "x"));
        assertEquals("Basic w6k6eA==", BasicAuth.basicAuth("\u00e9", "x", StandardCharsets.UTF_8));
    }
}
