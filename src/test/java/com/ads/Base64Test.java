/*
 * Checks the project's Base64 helper: the standard and URL-safe encoders, and one decoder that
 * accepts both alphabets, with or without padding. The decoder skips whitespace and returns null
 * for a character outside both alphabets or for a last group too short to hold a byte.
 */
package com.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class Base64Test {

    /**
     * The first three bytes encode to characters that differ between the two alphabets ('+'
     * against '-', '/' against '_'), and the lone last byte needs two padding characters.
     */
    private static final byte[] BYTES = {(byte) 0xfb, (byte) 0xff, 0x3e, 'a'};

    @Test
    public void encodesWithEitherAlphabetAndDecodesBoth() {
        assertEquals("+/8+YQ==", Base64.encodeStandard(BYTES));
        assertEquals("-_8-YQ==", Base64.encodeUrlSafe(BYTES));
        assertArrayEquals(BYTES, Base64.decode("+/8+YQ=="));
        // URL-safe input without its padding still decodes to the same bytes.
        assertArrayEquals(BYTES, Base64.decode("-_8-YQ"));
        assertEquals("TWFu", Base64.encodeStandard("Man".getBytes(StandardCharsets.US_ASCII)));
        assertArrayEquals("Ma".getBytes(StandardCharsets.US_ASCII), Base64.decode("TWE="));
    }

    @Test
    public void decodeSkipsWhitespaceAndRejectsBadInput() {
        assertArrayEquals("Man".getBytes(StandardCharsets.US_ASCII), Base64.decode(" TW\r\nF\tu \n"));
        // '*' belongs to neither alphabet, so the whole decode gives null.
        assertNull(Base64.decode("TW*u"));
        // a last group of one character carries less than a byte
        assertNull(Base64.decode("TWFuT"));
    }
}
