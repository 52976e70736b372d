/*
 * Abstract ResponseCall subclass carrying a key fixed at construction.
 */
package unnamed;

public abstract class KeyedEntity<K, T> extends ResponseCall<T> {

    public final K key;

    public KeyedEntity(K key) {
        this.key = key;
    }

    public K getKey() {
        return key;
    }
}
