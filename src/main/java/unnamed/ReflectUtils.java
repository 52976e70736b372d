package unnamed;

import java.lang.reflect.Field;

/**
 * Reads and writes a field by name, private ones and those of superclasses included (used to reset
 * library internals). A missing field reads as null and is not written.
 */
public class ReflectUtils {

    public static Object getFieldValue(Object obj, String fieldName) {
        Field field = findField(obj.getClass(), fieldName);
        try {
            return field == null ? null : field.get(obj);
        } catch (IllegalAccessException e) {
            LogUtils.e("getFieldValue " + fieldName + ": " + e);
            return null;
        }
    }

    public static void setFieldValue(Object obj, String fieldName, Object value) {
        Field field = findField(obj.getClass(), fieldName);
        if (field == null) {
            return;
        }
        try {
            field.set(obj, value);
        } catch (IllegalAccessException e) {
            LogUtils.e("setFieldValue " + fieldName + ": " + e);
        }
    }

    private static Field findField(Class<?> cls, String fieldName) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        LogUtils.e("no field " + fieldName + " in " + cls.getName());
        return null;
    }
}
