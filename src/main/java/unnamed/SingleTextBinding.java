/*
 * Binding for a layout with a LinearLayout root and one TextView found by the ui_txt id; it has no
 * variables and watches no fields. Construction maps the two views, passes the text view to the
 * superclass and requests one rebind. Its executeBindings only clears the dirty mask.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public class SingleTextBinding extends AbstractSingleTextBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1, and the invalidateAll call in the constructor sets it to 1. Any nonzero value
     * makes hasPendingBindings return true until executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final LinearLayout rootLayout;


    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ui_txt, 1);
    }

    public SingleTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The two slots hold the root at index 0 and the ui_txt view at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SingleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are declared, since nothing is ever registered.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.setRootTag(root);
        invalidateAll();
    }


    // This layout has no variables, so every variable is reported as set
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered fields, no change can ever require a rebind.
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
