/*
 * Binds fragment_main_home against a HomeViewModel. Nine tagged views are mapped: the root
 * LinearLayout stays here, the other eight go to the superclass in slot order. Creation untags
 * every view, registers the binding on root and schedules a pass. setVariable accepts only the
 * viewModel id and forwards to setViewModel, which stores the model, sets bit 0x1, notifies
 * listeners and requests a rebind. executeBindings clears the mask and reads the model without
 * touching any view, so the views are driven from elsewhere.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vallelia.home.ui.main.fragment.homes.vm.HomeViewModel;

/** Binding of layout fragment_main_home: maps its tagged views and binds them to the view model. */
public class FragmentMainHomeBinding extends HomeFragmentBinding {
    private static final IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    static {
        sIncludes = null;
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentMainHomeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root, 1 the TextView, 2, 3 and 5 ImageViews, 4 the TabLayout, 6 the
        // refresh layout, 7 its header and 8 the ViewPager2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentMainHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the types the layout puts in each slot, or construction fails with
        // a ClassCastException.
        super(bindingComponent, root, 0, (TextView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (TabLayout) bindings[4], (ImageView) bindings[5], (SmartRefreshLayout) bindings[6], (ClassicsHeader) bindings[7], (ViewPager2) bindings[8]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.familyNameText.setTag(null);
        this.familySwitch.setTag(null);
        this.moreButton.setTag(null);
        this.tabLayout.setTag(null);
        this.roomManagerButton.setTag(null);
        this.refreshLayout.setTag(null);
        this.refreshHeader.setTag(null);
        this.viewPager.setTag(null);
        // Tags root with this binding after the views are untagged.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 requests a full pass; 0x1 means only the model changed.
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
        // Other variable ids return false so the caller can tell they were not bound.
        if (com.vallelia.home.BR.viewModel == variableId) {
            setViewModel((HomeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable HomeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // OR keeps a pending 0x2, so a full pass already queued still runs.
            mDirtyFlags |= 0x1L;
        }
        // Notifies the viewModel property change before requesting the rebind.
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
        HomeViewModel viewModel = this.mViewModel;
    }
    /**
     * All ones so a pass is pending at once; invalidateAll in the constructor narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
