/*
 * Reads public int fields of a class by reflection, looking them up by exact name, by value or by
 * name prefix. Failed reads are printed and skipped rather than thrown. Also copies a float array
 * into a direct, native-ordered FloatBuffer.
 */
package com.brarotra.framework.util;

import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Comparator;

public final class ReflectionUtils
{
    /**
     * Returns the value of the first public field whose name matches, or -1 when none does, which
     * can't be told apart from a field really holding -1. getInt is given the Class object as the
     * instance, which is ignored for static fields. Non-static or non-int fields throw
     * IllegalArgumentException, which is printed, and the search goes on.
     */
    public static Integer getConstantValue(Class clazz, final String name) {
        for (final Field field : clazz.getFields()) {
            try {
                if (!field.getName().equals(name)) {
                    continue;
                }
                return field.getInt(clazz);
            }
            catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            catch (SecurityException e) {
                e.printStackTrace();
            }
            catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }
    
    /**
     * getFields order is unspecified, so when several constants share a value, which name comes
     * back isn't fixed. Returns null when no field matches.
     */
    public static String getConstantName(Class clazz, final int value) {
        for (final Field field : clazz.getFields()) {
            try {
                if (field.getInt(clazz) != value) {
                    continue;
                }
                return field.getName();
            }
            catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            catch (SecurityException e) {
                e.printStackTrace();
            }
            catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    
    public static FloatBuffer toFloatBuffer(final float[] array) {
        // Each float takes 4 bytes. Native byte order lets the buffer be read without swapping on
        // this device.
        final ByteBuffer vbb = ByteBuffer.allocateDirect(array.length * 4);
        vbb.order(ByteOrder.nativeOrder());
        final FloatBuffer result = vbb.asFloatBuffer();
        result.put(array);
        ((Buffer) result).position(0);
        return result;
    }
    
    /**
     * A name matches when the prefix sits at index 0. With prefix "KEY_" and fields KEY_A = 3 and
     * KEY_B = 5, the result is {3, 5} in getFields order. A field that can't be read leaves 0 in
     * its slot.
     */
    public static int[] getConstantValuesWithPrefix(final Class clazz, final String prefix, final Comparator comparator) {
        final Field[] allFields = clazz.getFields();
        final ArrayList<String> constants = new ArrayList<String>();
        for (int i = 0; i < allFields.length; ++i) {
            if (allFields[i].getName().indexOf(prefix) == 0) {
                constants.add(allFields[i].getName());
            }
        }
        final String[] names = new String[constants.size()];
        constants.toArray(names);
        final int[] values = new int[names.length];
        for (int j = 0; j < names.length; ++j) {
            try {
                final Field field = clazz.getField(names[j]);
                values[j] = field.getInt(clazz);
            }
            catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            catch (SecurityException e) {
                e.printStackTrace();
            }
            catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        return values;
    }
}
