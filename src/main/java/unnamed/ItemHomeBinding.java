/*
 * Declares the binding for a home row in a list: a wallpaper image, a space name text and a
 * bindable HomeEntity. Its factories inflate or bind item_recyclerview_home using the default
 * binding component. The subclass fills the views and implements setHomeEntity.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.vallelia.home.entity.HomeEntity;

/** Binding of layout item_recyclerview_home (implemented by RecyclerviewHomeBinding). */
public abstract class ItemHomeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView wallpaperImage;
    @NonNull
    public final TextView spaceNameView;

    /**
     * Returned by getHomeEntity. It stays null until the subclass's setHomeEntity stores an
     * entity.
     */
    @Bindable
    protected HomeEntity mHomeEntity;

    protected ItemHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView wallpaperImage, TextView spaceNameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wallpaperImage = wallpaperImage;
        this.spaceNameView = spaceNameView;
    }

    public abstract void setHomeEntity(@Nullable HomeEntity homeEntity);

    @Nullable
    public HomeEntity getHomeEntity() {
        return mHomeEntity;
    }

    @NonNull
    public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout parameters and the caller adds the row
        // view.
        return ViewDataBinding.<ItemHomeBinding>inflateInternal(inflater, com.vallelia.home.R.layout.item_recyclerview_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the caller attaches the view.
        return inflate(inflater, null, false);
    }

    public static ItemHomeBinding bind(@NonNull View view) {
        // The cast holds only for a view inflated from item_recyclerview_home.
        return (ItemHomeBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.vallelia.home.R.layout.item_recyclerview_home);
    }
}
