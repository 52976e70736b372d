/*
 * Declares the data binding for the activity_wallpaper_apply layout, exposing a dismiss button, a
 * title text view and a bindable WallpaperApplyViewModel that a concrete subclass assigns through
 * setViewModel. The inflate overloads build the binding by inflating that layout with the default
 * binding component, and bind wraps a view already inflated from it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.vallelia.home.ui.room.WallpaperApplyViewModel;

/** Binding of layout activity_wallpaper_apply (implemented by ActivityWallpaperApplyBinding). */
public abstract class ActivityWallpaperApplyBinding extends ViewDataBinding {
    @NonNull
    public final Button dismissView;
    @NonNull
    public final TextView tvTitle;

    /**
     * Protected so the subclass's setViewModel can store it; getViewModel reads it back and
     * returns null until one is set.
     */
    @Bindable
    protected WallpaperApplyViewModel viewModel;

    protected ActivityWallpaperApplyBinding(Object _bindingComponent, View _root, int _localFieldCount, Button dismissView, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dismissView = dismissView;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(@Nullable WallpaperApplyViewModel viewModel);

    @Nullable
    public WallpaperApplyViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ActivityWallpaperApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityWallpaperApplyBinding>inflateInternal(inflater, com.vallelia.home.R.layout.activity_wallpaper_apply, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWallpaperApplyBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form passes no parent and attachToRoot false, leaving the inflated root
        // detached.
        return inflate(inflater, null, false);
    }

    public static ActivityWallpaperApplyBinding bind(@NonNull View view) {
        // Works only on a view inflated from activity_wallpaper_apply, since that layout id drives
        // the lookup the cast depends on.
        return (ActivityWallpaperApplyBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.vallelia.home.R.layout.activity_wallpaper_apply);
    }
}
