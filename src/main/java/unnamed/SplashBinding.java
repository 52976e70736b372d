/*
 * Data binding for the splash screen: a root FrameLayout holding a logo ImageView, plus one
 * bindable viewModel variable. The public constructor maps a two-slot array (root at 0, logo at
 * 1), clears their tags and schedules a first rebind. setViewModel, or setVariable with the
 * viewModel id, stores the model, sets dirty bit 0 and requests a rebind. executeBindings only
 * reads and clears the flags, so the model is held but changes no view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.vallelia.common_base.base.BaseViewModel;

/** Binding of layout activity_splash. */
public class SplashBinding extends ViewDataBinding {
    @NonNull
    public final ImageView logoImage;

    @Bindable
    protected BaseViewModel mViewModel;

    protected SplashBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView logoImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoImage = logoImage;
    }

    @Nullable
    public BaseViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflation goes through the data-binding machinery, which builds the binding with the
        // default component; with a null root the new view is attached nowhere.
        return ViewDataBinding.<SplashBinding>inflateInternal(inflater, com.vallelia.home.R.layout.activity_splash, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SplashBinding bind(@NonNull View view) {
        // The cast requires that the view was inflated from activity_splash.
        return (SplashBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.vallelia.home.R.layout.activity_splash);
    }

    private static final IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    static {
        sIncludes = null;
    }
    @NonNull
    private FrameLayout mboundView0;

    public SplashBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, 0 for the FrameLayout root and 1 for the logo; with no includes and no id
        // map, mapBindings fills them from the views' binding tags, which are then cleared.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SplashBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, 0, (ImageView) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.logoImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 (0x2) marks a full rebind, apart from bit 0, which setViewModel uses for a new
            // model.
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

    public void setViewModel(@Nullable BaseViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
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
        BaseViewModel viewModel = this.mViewModel;
    }
    /**
     * All bits are set, so the binding is pending from construction. The initializer runs before
     * the private constructor's body, so the 0x2 that invalidateAll writes there is not
     * overwritten.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
