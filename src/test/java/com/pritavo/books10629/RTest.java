/*
 * Reads every field of each class nested in R as a static int id and checks it: the top byte must
 * be 0x7f, no id may repeat anywhere, and each nested class must use one byte in bits 16–23 that
 * no other nested class uses.
 */
package com.pritavo.books10629;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void idsAreAppIdsWithOneTypeBytePerTypeAndNoRepeats() throws Exception {
        Map<Integer, String> typeOfByte = new HashMap<>();
        Set<Integer> seen = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Integer typeByte = null;
            for (Field field : type.getDeclaredFields()) {
                // The null receiver reads a static field; an instance or non-int field makes this
                // call throw and fails the test.
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name, 0x7f, id >>> 24);
                assertTrue(name + " repeats an id", seen.add(id));
                // The first field fixes the class's type byte, e.g. 0x7f020005 gives 0x02.
                if (typeByte == null) typeByte = (id >> 16) & 0xff;
                assertEquals(name, (int) typeByte, (id >> 16) & 0xff);
            }
            // A nested class with no fields leaves typeByte null.
            assertNotNull(type + " has no ids", typeByte);
            // put returns the earlier class's name when that byte is already taken.
            assertNull(type + " shares its type byte", typeOfByte.put(typeByte, type.getSimpleName()));
        }
    }
}
