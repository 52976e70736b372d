/*
 * Base binding for layout activity_new_family: it holds the layout's views as final fields and the
 * NewFamilyViewModel, and its static inflate and bind methods build or attach a binding through
 * the default DataBindingComponent. NewFamilyBindingImpl supplies the view references and
 * implements setViewModel. There it sets a dirty bit and requests a rebind, which moves the
 * model's commands and space name into these views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.vallelia.home.ui.family.NewFamilyViewModel;

/** Binding of layout activity_new_family (implemented by NewFamilyBinding). */
public abstract class NewFamilyBinding extends ViewDataBinding {
    @NonNull
    public final EditText nameEdit;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final RecyclerView memberList;
    @NonNull
    public final TextView nameTitle;
    @NonNull
    public final TextView roomsTitle;
    @NonNull
    public final TextView wallpaperTitle;
    @NonNull
    public final TextView positionTitle;
    @NonNull
    public final TextView txtEmail;
    @NonNull
    public final TextView txtHome;
    @NonNull
    public final TextView txtRemark;
    @NonNull
    public final TextView txtSave;
    @NonNull
    public final TextView txtTitle;
    @NonNull
    public final View lineView;

    /**
     * Set only through setViewModel in the subclass, which also notifies variable id 7 so
     * observers of this binding see the new model.
     */
    @Bindable
    protected NewFamilyViewModel viewModel;

    /**
     * The subclass passes views from its bindings array in this parameter order; for example
     * nameEdit comes from slot 3 and lineView from slot 13. It passes 1 as the local field count,
     * for the observed spaceInfo field.
     */
    protected NewFamilyBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText nameEdit, ImageView avatarView, RecyclerView memberList, TextView nameTitle, TextView roomsTitle, TextView wallpaperTitle, TextView positionTitle, TextView txtEmail, TextView txtHome, TextView txtRemark, TextView txtSave, TextView txtTitle, View lineView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameEdit = nameEdit;
        this.avatarView = avatarView;
        this.memberList = memberList;
        this.nameTitle = nameTitle;
        this.roomsTitle = roomsTitle;
        this.wallpaperTitle = wallpaperTitle;
        this.positionTitle = positionTitle;
        this.txtEmail = txtEmail;
        this.txtHome = txtHome;
        this.txtRemark = txtRemark;
        this.txtSave = txtSave;
        this.txtTitle = txtTitle;
        this.lineView = lineView;
    }

    /**
     * A null model is allowed; the subclass then binds null commands and a null name.
     */
    public abstract void setViewModel(@Nullable NewFamilyViewModel viewModel);

    @Nullable
    public NewFamilyViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static NewFamilyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the layout and returns its binding; with attachToRoot false, root only supplies
        // layout parameters.
        return ViewDataBinding.<NewFamilyBinding>inflateInternal(inflater, com.vallelia.home.R.layout.activity_new_family, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewFamilyBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a binding whose root is not attached to any parent.
        return inflate(inflater, null, false);
    }

    public static NewFamilyBinding bind(@NonNull View view) {
        // The view must be the root of an inflated activity_new_family layout, or the cast to
        // NewFamilyBinding can fail.
        return (NewFamilyBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.vallelia.home.R.layout.activity_new_family);
    }
}
