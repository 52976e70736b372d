/*
 * Binds the wallpaper-apply screen. The view model's dismissCommand and finishCommand become click
 * handlers on dismissView and previewImage, and getImgDrawable() fills thumbnailImage. Dirty bits
 * are 0x1 for a replaced view model and 0x2 for a full invalidation. No fields are observed, so
 * the image is read again only when one of those two bits is set.
 */
package unnamed;

import androidx.databinding.adapters.ImageViewBindingAdapter;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class WallpaperApplyBinding extends ActivityWallpaperApplyBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static {
        // Every view here carries a binding tag, so no includes or id-only views are needed.
        INCLUDES = null;
        VIEW_IDS = null;
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public final android.widget.ImageView thumbnailImage;

    public final android.widget.ImageView previewImage;

    public WallpaperApplyBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: root 0, the two images 1 and 2, and the base class's button and text view in
        // 3 and 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }
    private WallpaperApplyBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 0 locally observed fields. Slots 3 and 4 go to the base class; slots 0 to 2 are kept as
        // fields here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3], (android.widget.TextView) bindings[4]
            );
        this.dismissView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbnailImage = (android.widget.ImageView) bindings[1];
        this.thumbnailImage.setTag(null);
        this.previewImage = (android.widget.ImageView) bindings[2];
        this.previewImage.setTag(null);
        this.setRootTag(root);
        // Queues the first full bind so the handlers and image are set before the first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any bits with the full-invalidation bit, which the 0x3 mask in
            // executeBindings includes.
            dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 7 is the only variable this layout accepts; any other id returns false without
        // changing state.
        if (7 == variableId) {
            setViewModel((com.vallelia.home.ui.room.WallpaperApplyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.vallelia.home.ui.room.WallpaperApplyViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Marks the view model as replaced so the next pass re-reads both commands and the
            // drawable.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field because nothing is registered for observation.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setViewModel call during binding sets a bit
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BindingCommand viewModelDismissCommand = null;
        BindingCommand viewModelFinishCommand = null;
        android.graphics.drawable.Drawable viewModelGetImgDrawable = null;
        com.vallelia.home.ui.room.WallpaperApplyViewModel viewModel = this.viewModel;

        // Either bit re-reads the view model. getImgDrawable() is a plain method call, so a new
        // drawable appears only after setViewModel or invalidateAll.
        long dirtyFlagsAndBatch1 = dirtyFlags & 0x3L;
        if (dirtyFlagsAndBatch1 != 0) {
            // batch1 = (viewModel) != (null)

            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // read viewModel.dismissCommand
                viewModelDismissCommand = viewModel.dismissCommand;
                // read viewModel.getImgDrawable()
                viewModelGetImgDrawable = viewModel.getImgDrawable();
                // read viewModel.finishCommand
                viewModelFinishCommand = viewModel.finishCommand;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ClickBindingAdapter.onClickCommand(this.dismissView, viewModelDismissCommand, false);
            // With a null view model the drawable stays null, which clears the thumbnail, and both
            // click commands are passed as null.
            ImageViewBindingAdapter.setImageDrawable(this.thumbnailImage, viewModelGetImgDrawable);
            ClickBindingAdapter.onClickCommand(this.previewImage, viewModelFinishCommand, false);
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
