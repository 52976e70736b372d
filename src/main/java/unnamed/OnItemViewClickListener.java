package unnamed;

/**
 * A click on a view (itemViewId) inside the adapter item at position.
 */
public interface OnItemViewClickListener {
    void onItemViewClick(int position, int itemViewId);
}
