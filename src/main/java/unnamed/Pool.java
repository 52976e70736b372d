/*
 * A contract for reusing instances: acquire takes one, and release hands it back and reports a
 * boolean result.
 */
package unnamed;

public interface Pool<T> {

  T acquire();

  boolean release(T instance);
}
