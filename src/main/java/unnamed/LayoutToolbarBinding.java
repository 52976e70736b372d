/*
 * Keeps the toolbar layout's views in step with a ToolbarViewModel. The title and the right text
 * follow two observable strings, and the right text's visibility follows an observable int. The
 * back icon and the right text get the model's click commands. Setters and observable callbacks
 * only set bits in mDirtyFlags and request a rebind; executeBindings later takes and clears those
 * bits under the lock and rewrites only the views whose mask matches. Bits 0x1 to 0x4 stand for
 * the three observables, 0x8 for a new model and 0x10 for a full invalidation.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.vallelia.home.ui.base.ToolbarViewModel;

/** Binding of layout layout_toolbar: maps its tagged views and binds them to the view model. */
public class LayoutToolbarBinding extends ToolbarBinding {
    private static final IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    static {
        sIncludes = null;
    }
    @NonNull
    private final FrameLayout mboundView0;

    public LayoutToolbarBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots from the layout's binding tags: 0 is the root FrameLayout,
        // 1 the Toolbar, 2 the back ImageView, 3 the title and 4 the right text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves one observable slot each for titleText, rightText and
        // rightTextVisibleObservable.
        super(bindingComponent, root, 3, (Toolbar) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar.setTag(null);
        this.ivBack.setTag(null);
        this.tvTitle.setTag(null);
        this.tvRightText.setTag(null);
        setRootTag(root);
        // 0x10 falls in all four masks of executeBindings, so the first pass binds every view even
        // before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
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
        if (com.vallelia.home.BR.toolbarViewModel == variableId) {
            setToolbarViewModel((ToolbarViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setToolbarViewModel(@Nullable ToolbarViewModel toolbarViewModel) {
        this.mToolbarViewModel = toolbarViewModel;
        synchronized(this) {
            // 0x8 is also in all four masks, so a new model rebinds both clicks and moves the
            // three registrations to its fields, or drops them when the model is null.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.vallelia.home.BR.toolbarViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A whole-object change (BR._all) on slot 0 to 2 sets bit 1 << slot. For example,
        // rightText is slot 1, so its change sets 0x2 and the next pass reruns only the 0x1a
        // block.
        if (fieldId == com.vallelia.home.BR._all && localFieldId < 3) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags together means a change that arrives during the pass
            // keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarViewModel viewModel = this.mToolbarViewModel;
        if ((dirtyFlags & 0x18L) != 0) {
            ClickBindingAdapter.onClickCommand(this.ivBack, viewModel != null ? viewModel.backOnClick : null, false);
            ClickBindingAdapter.onClickCommand(this.tvRightText, viewModel != null ? viewModel.rightTextOnClick : null, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.ObservableField<String> tvTitleField = viewModel != null ? viewModel.titleText : null;
            updateRegistration(0, tvTitleField);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, tvTitleField != null ? tvTitleField.get() : null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.ObservableField<String> tvRightTextField = viewModel != null ? viewModel.rightText : null;
            updateRegistration(1, tvRightTextField);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRightText, tvRightTextField != null ? tvRightTextField.get() : null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.ObservableInt tvRightTextVisible = viewModel != null ? viewModel.rightTextVisibleObservable : null;
            updateRegistration(2, tvRightTextVisible);
            // With no model or no observable, the right text falls back to VISIBLE.
            this.tvRightText.setVisibility(tvRightTextVisible != null ? tvRightTextVisible.get() : android.view.View.VISIBLE);
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
