/*
 * Single-method converter that turns a Maybe into a value of any type.
 */
package unnamed;

@FunctionalInterface
public interface MaybeConverter<T, R> {
    R apply(Maybe<T> upstream);
}
