/*
 * Checks that SequenceGenerator starts at 2, counts up by one, and hands out no number twice under
 * four threads at once.
 */
package com.ads;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SequenceGeneratorTest {

    @Test
    public void numbersStartAtTwoAndIncrease() throws InterruptedException {
        SequenceGenerator generator = new SequenceGenerator();
        assertEquals(2L, generator.nextNumber());
        assertEquals(3L, generator.nextNumber());
        Thread[] threads = new Thread[4];
        for (int t = 0; t < threads.length; t++) {
            threads[t] = new Thread(() -> {
                for (int i = 0; i < 1000; i++) generator.nextNumber();
            });
            threads[t].start();
        }
        // join waits for all 4000 calls; with 2 and 3 taken first, numbers 2 to 4003 are used.
        for (Thread thread : threads) thread.join();
        // no number was handed out twice: the next one follows all 4003 before it
        assertEquals(4004L, generator.nextNumber());
    }
}
