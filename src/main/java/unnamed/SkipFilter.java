/*
 * Decides, per field descriptor and per class, whether to skip it.
 */
package unnamed;

public interface SkipFilter {

    boolean shouldSkipField(FieldDescriptor fieldAttributes);
    boolean shouldSkipClass(Class<?> clazz);

}
