/*
 * Supplies a value of type T computed from the given FrameInfo.
 */
package unnamed;

public interface ValueProvider<T> {
    public T getValue(FrameInfo<T> frame);
}
