/*
 * Binds a MultiLanguageViewModel to its layout by attaching the view model's clickCommand as the
 * click handler of imageView. Bit 1 of mDirtyFlags marks a new view model and bit 2 a full
 * invalidation. executeBindings takes and clears these bits under the lock and reattaches the
 * handler when either is set. No observable fields are registered, so onFieldChange always returns
 * false.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.common_base.base.BaseViewModel;
import com.vallelia.home.ui.me.MultiLanguageViewModel;

public class MultiLanguageBindingImpl extends MultiLanguageBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Values 2 and 3 are the bindings array slots that the private constructor casts to a
        // TextView and a RecyclerView.
        sViewsWithIds.put(2131297229, 2);
        sViewsWithIds.put(2131296936, 3);
    }

    public MultiLanguageBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        BindingCommand bindingCommand;
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BaseViewModel baseViewModel = this.viewModel;
        // A null view model yields a null command, which is still passed to the adapter whenever
        // bit 1 or 2 is set.
        if ((j & 3) == 0 || baseViewModel == null) {
            bindingCommand = null;
        } else {
            bindingCommand = baseViewModel.clickCommand;
        }
        if ((j & 3) > 0) {
            ClickBindingAdapter.onClickCommand(this.imageView, bindingCommand, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with bit 2, which lies within the mask of 3 used in
            // executeBindings.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (7 != i) {
            return false;
        }
        setViewModel((MultiLanguageViewModel) obj);
        return true;
    }

    @Override // unnamed.MultiLanguageBinding
    public void setViewModel(MultiLanguageViewModel multiLanguageViewModel) {
        this.viewModel = multiLanguageViewModel;
        synchronized (this) {
            // Bit 1 makes the next executeBindings reattach the click handler from the new view
            // model.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    private MultiLanguageBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Passes 0 observable local fields, since nothing here is registered for change callbacks.
        super(dataBindingComponent, view, 0, (ImageView) bindings[1], (RecyclerView) bindings[3], (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
