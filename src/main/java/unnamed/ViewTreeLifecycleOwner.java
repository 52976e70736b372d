package unnamed;

import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.runtime.R;

/**
 * Helper utility class for setting and retrieving the LifecycleOwner who logically "owns" a View
 * or View hierarchy.
 */
public class ViewTreeLifecycleOwner {
    private ViewTreeLifecycleOwner() {}

    /**
     * Set the {@link LifecycleOwner} associated with this view tree. It will be returned
     * by future calls to {@link #get(View)} from views in this tree.
     *
     * @param view View root for the tree to set the LifecycleOwner on
     * @param lifecycleOwner LifecycleOwner to set for this view tree
     */
    public static void set(View view, LifecycleOwner lifecycleOwner) {
        // Replaces any owner set earlier on this view; storing null makes get fall back to
        // ancestors.
        view.setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner);
    }

    /**
     * Retrieve the {@link LifecycleOwner} associated with this view. Calls to
     * {@link #set(View, LifecycleOwner)} made on the root view for this subtree
     * will make the LifecycleOwner available.
     *
     * @param view View to retrieve the LifecycleOwner for
     *
     * @return The {@link LifecycleOwner} associated with this view tree, or null
     */
    public static LifecycleOwner get(View view) {
        // The view's own owner wins over any ancestor's.
        LifecycleOwner found = (LifecycleOwner) view.getTag(R.id.view_tree_lifecycle_owner);
        if (found != null) return found;

        ViewParent parent = view.getParent();
        // Stops at the nearest ancestor holding an owner; returns null once the parent is null or
        // not a View.
        while (found == null && parent instanceof View) {
            final View parentView = (View) parent;
            found = (LifecycleOwner) parentView.getTag(R.id.view_tree_lifecycle_owner);
            parent = parentView.getParent();
        }
        return found;
    }
}
