/*
 * Binds fragment_index_room against a HomeViewPagerItemViewModel that no view reads. Four tagged
 * views are mapped: the root FrameLayout stays here, the RecyclerView and two TextViews go to the
 * superclass. Creation untags each view and schedules a pass; setViewModel stores the model, sets
 * bit 0x1, notifies listeners and asks for a rebind. executeBindings clears the mask and reads the
 * model but changes no view.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.vallelia.home.ui.main.fragment.homes.vm.HomeViewPagerItemViewModel;

/** Binding of layout fragment_index_room: maps its tagged views and binds them to the view model. */
public class FragmentIndexRoomBinding extends IndexRoomBinding {
    private static final IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    static {
        sIncludes = null;
    }
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentIndexRoomBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the root FrameLayout, 1 the RecyclerView, 2 and 3 TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentIndexRoomBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is passed as the RecyclerView, then slots 2 and 3 as the two TextViews.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyView.setTag(null);
        this.addDeviceView.setTag(null);
        // Registers this binding on root so it can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Full-rebind bit; setViewModel uses 0x1 instead.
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
        // Only the viewModel id is accepted; a cast failure surfaces if another type is passed
        // under it.
        if (com.vallelia.home.BR.viewModel == variableId) {
            setViewModel((HomeViewPagerItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable HomeViewPagerItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // OR leaves a pending 0x2 in place, so a full rebind is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.vallelia.home.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeViewPagerItemViewModel viewModel = this.mViewModel;
    }
    /**
     * All ones at creation, then cut to 0x2 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
