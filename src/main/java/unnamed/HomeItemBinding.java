/*
 * Declares the binding for the family info list item: one space name view, a bindable HomeEntity,
 * and factories that inflate or bind the layout with the default binding component.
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
import com.vallelia.home.entity.HomeEntity;

/** Binding of layout item_family_info (implemented by FamilyInfoBinding). */
public abstract class HomeItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView spaceNameView;

    /**
     * Set through the subclass's setHomeEntity and read by getHomeEntity. It is null until set.
     */
    @Bindable
    protected HomeEntity mHomeEntity;

    protected HomeItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView spaceNameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spaceNameView = spaceNameView;
    }

    public abstract void setHomeEntity(@Nullable HomeEntity homeEntity);

    @Nullable
    public HomeEntity getHomeEntity() {
        return mHomeEntity;
    }

    @NonNull
    public static HomeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only gives layout parameters and the caller adds the view.
        return ViewDataBinding.<HomeItemBinding>inflateInternal(inflater, com.vallelia.home.R.layout.item_family_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so default layout parameters apply and the caller attaches the view.
        return inflate(inflater, null, false);
    }

    public static HomeItemBinding bind(@NonNull View view) {
        // The view must come from item_family_info for the cast to hold.
        return (HomeItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.vallelia.home.R.layout.item_family_info);
    }
}
