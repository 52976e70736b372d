/*
 * Binds the activity_guide layout to a BaseViewModel on top of PagerPanelBinding, which receives
 * the four child views. Setting the model or invalidating only records dirty bits and requests a
 * rebind, and executeBindings clears those bits without writing any view.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.vallelia.common_base.base.BaseViewModel;

/** Binding of layout activity_guide: maps its tagged views and binds them to the view model. */
public class GuideBinding extends PagerPanelBinding {
    private static final IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    static {
        // No included layouts, so mapBindings finds only the views tagged in this layout.
        sIncludes = null;
    }
    @NonNull
    private final FrameLayout mboundView0;

    public GuideBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GuideBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five slots: the FrameLayout root at 0 and the pager, title, content layout and button at
        // 1 to 4, passed to the parent in reverse order. The 0 means there are no observable
        // registrations.
        super(bindingComponent, root, 0, (Button) bindings[4], (LinearLayout) bindings[3], (TextView) bindings[2], (ViewPager2) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.actionButton.setTag(null);
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit; 0x1 is set by setViewModel.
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
        if (com.vallelia.home.BR.viewModel == variableId) {
            setViewModel((BaseViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BaseViewModel viewModel) {
        // Writes the mViewModel field inherited from PagerPanelBinding.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.vallelia.home.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registrations, no field change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the bits makes hasPendingBindings report false after the pass; nothing is set
        // on the views.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseViewModel viewModel = this.mViewModel;
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
