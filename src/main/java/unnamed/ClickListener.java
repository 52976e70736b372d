/*
 * Callback invoked with the clicked item of type T.
 */
package unnamed;

public interface ClickListener<T> {
    
    public void onClick(T item);
}
