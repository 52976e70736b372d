/*
 * Binds layout activity_position to a PositionViewModel, with a root LinearLayout and one
 * titleText view. The public constructor maps the layout into a two-slot array. The private
 * constructor takes the root from slot 0 and titleText from slot 1, clears their tags and
 * schedules the first bind. setViewModel or setVariable with BR.viewModel store the model and set
 * dirty bit 0x1, and invalidateAll sets 0x2. executeBindings then takes and clears the bits under
 * the lock.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.vallelia.home.ui.family.PositionViewModel;

/** Binding of layout activity_position. */
public class PositionBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    @Bindable
    protected PositionViewModel mViewModel;

    protected PositionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    @Nullable
    public PositionViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PositionBinding>inflateInternal(inflater, com.vallelia.home.R.layout.activity_position, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PositionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PositionBinding bind(@NonNull View view) {
        return (PositionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.vallelia.home.R.layout.activity_position);
    }

    private static final IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    static {
        sIncludes = null;
    }
    @NonNull
    private LinearLayout mboundView0;

    /**
     * 2 is the slot count: index 0 for the root and 1 for titleText.
     */
    public PositionBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PositionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, so nothing on the view model is observed.
        this(bindingComponent, root, 0, (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the starting all-ones value with the single full-rebind bit 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id is rejected with false.
        if (com.vallelia.home.BR.viewModel == variableId) {
            setViewModel((PositionViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable PositionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.vallelia.home.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so hasPendingBindings returns false
        // afterwards until another set or invalidate.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PositionViewModel viewModel = this.mViewModel;
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
