/*
 * Binds a layout that has five views (a button, a circular image and three text views) but no
 * variables or observed fields. The constructor maps the views into slots 1 to 5 for the parent
 * class and schedules one pass. After that, executeBindings has nothing to push and only clears
 * the dirty flag, so hasPendingBindings turns false.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemBinding extends DialogModifyUserIconBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1;
    public final LinearLayout root;

    static {
        viewsWithIds.put(2131297210, 1);
        viewsWithIds.put(2131296673, 2);
        viewsWithIds.put(2131297218, 3);
        viewsWithIds.put(2131297331, 4);
        viewsWithIds.put(2131296381, 5);
    }

    public ItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, ItemBinding.includes, ItemBinding.viewsWithIds));
    }

    private ItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is observed. The views reach the parent as button,
        // image, then three text views, which is not their slot order.
        super(bindingComponent, root, 0, (Button) bindings[5], (CircleImageView) bindings[2], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[4]);
        this.root = ((LinearLayout) bindings[0]);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        // Returns true for any id and value without storing anything, so callers cannot tell an
        // unknown variable from an accepted one.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; it marks the single pending pass.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object,
                                 int fieldId) {
        // No observables are registered, so every change report is declined.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
