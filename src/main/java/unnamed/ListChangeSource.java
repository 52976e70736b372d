package unnamed;

/**
 * Accepts listeners that are told about changes to a list.
 */
public interface ListChangeSource<T> {
    void addListListener(ListChangeListener<T> observer);
}
