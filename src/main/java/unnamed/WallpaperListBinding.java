/*
 * Binds the wallpaper list screen: a title and a RecyclerView under a root LinearLayout. The
 * static inflate and bind methods build it for activity_wallpaper_list. The public constructor
 * maps three tagged views into slots and hands them to the protected constructor. A dirty-flag
 * word guarded by synchronized(this) links the setters to the binding pass: invalidateAll and
 * setViewModel set bits, hasPendingBindings reads them, and executeBindings copies and clears
 * them.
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
import androidx.recyclerview.widget.RecyclerView;
import com.vallelia.home.ui.room.WallpaperListViewModel;

/** Binding of layout activity_wallpaper_list. */
public class WallpaperListBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final RecyclerView wallpaperRecycler;

    @Bindable
    protected WallpaperListViewModel mViewModel;

    /**
     * Only stores the views. The private constructor passes them in slot order, already cast.
     */
    protected WallpaperListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, RecyclerView wallpaperRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.wallpaperRecycler = wallpaperRecycler;
    }

    @Nullable
    public WallpaperListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static WallpaperListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the two-argument overload below passes no parent and
        // attachToRoot false.
        return ViewDataBinding.<WallpaperListBinding>inflateInternal(inflater, com.vallelia.home.R.layout.activity_wallpaper_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WallpaperListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WallpaperListBinding bind(@NonNull View view) {
        // Looks up the binding for view under the activity_wallpaper_list layout id and casts it
        // to this class.
        return (WallpaperListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.vallelia.home.R.layout.activity_wallpaper_list);
    }

    private static final IncludedLayouts sIncludes;
    /**
     * With no id map, all three slots are filled from the views' binding tags only.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    static {
        sIncludes = null;
    }
    @NonNull
    private LinearLayout mboundView0;

    public WallpaperListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: root at 0, title at 1, recycler at 2, matching the casts in the
        // next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WallpaperListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is watched, which is why onFieldChange
        // returns false.
        this(bindingComponent, root, 0, (TextView) bindings[1], (RecyclerView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The binding tags are cleared once the views are found, so they are not mapped a second
        // time.
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.wallpaperRecycler.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than OR'd, so a 0x1 set earlier by setViewModel is dropped and only
            // the full-rebind bit remains.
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
        // Only the viewModel id is accepted. Any other id returns false, so the caller can tell
        // this binding did not take the variable.
        if (com.vallelia.home.BR.viewModel == variableId) {
            setViewModel((WallpaperListViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable WallpaperListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x1 marks a view-model change, kept apart from the 0x2 full-rebind bit.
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
            // Copying and clearing under the lock means a change that arrives during the pass sets
            // a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        WallpaperListViewModel viewModel = this.mViewModel;
    }
    /**
     * Every bit starts set until the constructor's invalidateAll overwrites the word with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
