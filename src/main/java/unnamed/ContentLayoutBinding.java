/*
 * Data-binding class for a layout with a title text, a close image, a recycler view and the
 * bt_cancel and bt_sure buttons, and it binds no variables. The public constructor maps the views
 * with ViewDataBinding.mapBindings, hands them to the base class and marks everything dirty. With
 * no variables or observed fields, executeBindings only clears mDirtyFlags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ContentLayoutBinding extends ContentLayoutBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 has no entry because it holds
     * the root LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.bt_cancel, 4);
        sViewsWithIds.put(R.id.bt_sure, 5);
    }
    public final LinearLayout rootLayout;

    public ContentLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the array size: the root at index 0 plus the five id-mapped views at 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ContentLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices must match sViewsWithIds, e.g. bindings[4] is bt_cancel and bindings[1] is
        // tv_title.
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (Button) bindings[5]
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the view tag after mapping; setRootTag then attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; setting it and calling requestRebind schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still pending; the lock pairs with the writers in
            // invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no variables to apply, so a rebind just clears the flags and
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
