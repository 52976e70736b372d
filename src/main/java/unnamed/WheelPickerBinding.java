/*
 * Binding for a picker layout that has no variables and no observed fields. The constructor maps
 * seven view slots, with slot 0 as the root and slots 1 to 6 coming from the id table; the
 * remaining methods only manage the single dirty bit.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

public class WheelPickerBinding extends WheelPickerBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.wv_field_1, 1);
        sViewsWithIds.put(R.id.view_divider_1, 2);
        sViewsWithIds.put(R.id.wv_field_2, 3);
        sViewsWithIds.put(R.id.view_divider_2, 4);
        sViewsWithIds.put(R.id.btn_cancel, 5);
        sViewsWithIds.put(R.id.btn_ok, 6);
    }

    public final ConstraintLayout mRootView;
    // dirty flag
     public long mDirtyFlags = -1L;

    public WheelPickerBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root at 0 plus the six ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WheelPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed-field slots, which is why onFieldChange has nothing to route.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (Button) bindings[6]
            , (TextView) bindings[1]
            , (View) bindings[2]
            , (View) bindings[4]
            , (WheelView) bindings[3]
        );
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // invalidate all pending bindings.
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        // There is nothing to apply, so a pass just clears the pending bit that invalidateAll set.
        synchronized (this) {
                        mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Sets the one bit in use, so hasPendingBindings stays true until the next pass.
                mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted, although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
