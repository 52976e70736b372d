/*
 * Binds a third-party account row to a BindThirdPartyAccountViewModel, wiring only the view
 * model's click command to the image view. Setting the view model marks bit 0x1 and invalidateAll
 * sets 0x2. executeBindings reads and clears the mask under the lock and rebinds the click when
 * either bit is set. The views at ids title_txt, title_icon and enable_switch are located by id
 * but receive no bindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallelia.common_base.base.BaseViewModel;
import com.vallelia.home.ui.me.BindThirdPartyAccountViewModel;

@SuppressWarnings("unchecked")
public class ThirdPartyAccountBinding extends AbstractThirdPartyAccountBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids to slots 2 to 4; slot 0 is the root and slot 1 is the tagged image view.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Holds -1 only until the invalidateAll call in the constructor sets it to 2.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;


    static {
        sIncludes = null;

        sViewsWithIds.put(R.id.title_txt, 2);
        sViewsWithIds.put(R.id.title_icon, 3);
        sViewsWithIds.put(R.id.enable_switch, 4);
    }

    public ThirdPartyAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots: the root, the image view and the three id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ThirdPartyAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (Switch) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );

        // The image view's tag is cleared once the view has been mapped.
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.setRootTag(root);
        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 7 is the only variable accepted. The value is cast to BindThirdPartyAccountViewModel,
        // so an object of another type under that id fails at the cast.
        if (7 == variableId) {
            this.setViewModel((BindThirdPartyAccountViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BindThirdPartyAccountViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 marks a new view model for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots are declared, so no field change can arrive here.
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // A null view model leaves the command null, and that null is then bound to the image
        // view.
        BaseViewModel viewModel = this.viewModel;
        BindingCommand viewModelClickCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelClickCommand = viewModel.clickCommand;
            }
        }
        // 0x3 means either a new view model or a full refresh.
        if ((dirtyFlags & 0x3L) != 0) {
            ClickBindingAdapter.onClickCommand(this.imageView, viewModelClickCommand, false);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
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
