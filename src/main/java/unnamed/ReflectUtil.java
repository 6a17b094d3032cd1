/*
 * Reads a field's value by reflection, including private fields, and returns null whenever that
 * cannot be done.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

public class ReflectUtil {

    /**
     * getDeclaredField looks only at clazz itself, not its superclasses. A null clazz, a missing
     * field, a target of the wrong type, or a null target for an instance field all return null.
     * So null cannot be told apart from a field that holds null.
     */
    public static Object getFieldValue(Object target, Class<?> clazz, String fieldName) {
long startTime = System.currentTimeMillis(); if (clazz == null) { long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1693278749346L){System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));} return null;
} Object value; try{ Field declaredField = clazz.getDeclaredField(fieldName); declaredField.setAccessible(true);
 value = declaredField.get(target); } catch (Throwable ignored) { long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1693278749346L){System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));} return null; }
long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1693278749346L){System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));} return value; } 
}
