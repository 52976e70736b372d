/*
 * Binds a family-manager screen made of a root ConstraintLayout, an included toolbar layout and a
 * RecyclerView. The public constructor locates the three views through mapBindings. The private
 * constructor hands them to the base class, links the toolbar binding as a child and requests a
 * first full rebind. Setting the view model, invalidating, or a toolbar change sets bits in
 * mDirtyFlags. executeBindings consumes those bits, passes the view model's toolbarViewModel to
 * the toolbar binding and runs the toolbar's own pending bindings.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.home.ui.base.ToolbarViewModel;
import com.vallelia.home.ui.family.FamilyManagerViewModel;

public class FamilyManagerBinding extends BaseViewDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Bit 0x1 marks a toolbar binding change, 0x2 a new view model and 0x4 a full invalidation.
     * The initial -1 keeps every bit set until the constructor's invalidateAll replaces it with
     * 0x4.
     */
    public long mDirtyFlags = -1L;

    static {
        // Slot 0, the root, includes layout_toolbar, whose binding fills slot 1 of the 3-slot
        // array that mapBindings builds.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public FamilyManagerBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    private FamilyManagerBinding(DataBindingComponent component, View root, Object[] objects) {
        super(component, root, 1, (ToolbarBinding) objects[1], (RecyclerView) objects[2]);
        // Makes the toolbar binding route its rebind requests through this binding instead of
        // scheduling them separately.
        this.setContainedBinding(includeToolbar);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    private boolean onChangeIncludeToolbar(ToolbarBinding toolbarBinding, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ToolbarViewModel toolbarViewModel = null;
        FamilyManagerViewModel viewModel = this.viewModel;
        // 0x6 keeps only the new-view-model and full-invalidation bits. For example, flags 0x2
        // refresh the toolbar model, while 0x1 alone gives 0 and skips it.
        long viewModelFlags = dirtyFlags & 0x6L;
        if (viewModelFlags != 0L && viewModel != null) {
            toolbarViewModel = viewModel.toolbarViewModel;
        }
        if (viewModelFlags != 0L) {
            this.includeToolbar.setToolbarViewModel(toolbarViewModel);
        }
        ViewDataBinding.executeBindingsOn(this.includeToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int index, Object arg1, int arg2) {
        switch (index) {
            case 0:
                return this.onChangeIncludeToolbar((ToolbarBinding) arg1, arg2);

            default:
                return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops any partial bits; 0x4 alone still passes the 0x6 mask in
            // executeBindings.
            this.mDirtyFlags = 0x4L;
        }
        this.includeToolbar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.includeToolbar.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean ret = true;
        if (7 == variableId) {
            this.setViewModel((FamilyManagerViewModel) value);
        } else {
            ret = false;
        }
        return ret;
    }

    @Override
    public void setViewModel(@Nullable FamilyManagerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }
}
