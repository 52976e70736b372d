/*
 * Callback receiving the RecyclerAdapter and the position of the clicked item.
 */
package unnamed;

public interface ItemClickListener {
    void onItemClick(RecyclerAdapter adapter, int position);
}
