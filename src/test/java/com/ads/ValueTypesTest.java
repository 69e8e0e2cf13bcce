/*
 * Checks two small value helpers. Triple is tested for equality, hashing, its text forms and its
 * ordering when the third element is null. CallableAdapter is tested for calling a method named by
 * class, name and JVM descriptor, both static and on a receiver.
 */
package com.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValueTypesTest {

    @Test
    public void tripleComparesAndFormats() {
        Triple<String, Integer, String> triple = Triple.of("x", 1, null);
        assertEquals(Triple.of("x", 1, null), triple);
        assertEquals(Triple.of("x", 1, null).hashCode(), triple.hashCode());
        assertEquals("(x,1,null)", triple.toString());
        assertEquals("x-1-null", triple.format("%s-%s-%s"));
        // the first pair that differs decides, and null sorts first
        assertTrue(triple.compareTo(Triple.of("x", 2, "a")) < 0);
        assertTrue(triple.compareTo(Triple.of("x", 1, "a")) < 0);
        assertTrue(Triple.of("y", 0, "a").compareTo(triple) > 0);
        assertEquals(0, triple.compareTo(Triple.of("x", 1, null)));
    }

    @Test
    public void callableAdapterCallsThrough() {
        // Here the class comes from a ClassOwner lambda. invoke2 passes the two ints to the static
        // Math.max, so max(3, 5) gives 5.
        CallableAdapter max = new CallableAdapter((ClassOwner) () -> Math.class, "max", "(II)I");
        assertEquals(5, max.invoke2(3, 5));

        StringBuilder text = new StringBuilder("bc");
        // invoke3 takes the receiver first and then the method's two arguments, so insert(0, "a")
        // on "bc" leaves "abc" in the builder.
        new CallableAdapter(StringBuilder.class, "insert", "(ILjava/lang/String;)Ljava/lang/StringBuilder;", 0)
                .invoke3(text, 0, "a");
        assertEquals("abc", text.toString());
    }
}
