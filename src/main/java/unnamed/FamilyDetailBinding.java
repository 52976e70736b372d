/*
 * Declares the binding for activity_family_detail: sixteen non-null view references, the bindable
 * view model, and static factories that inflate or bind the layout through the default binding
 * component. FamilyDetailBindingImpl extends it, supplies setViewModel, and passes the views in
 * from its mapped bindings array; getViewModel returns whatever that setter last stored.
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
import com.vallelia.home.ui.family.FamilyDetailViewModel;

/** Binding of layout activity_family_detail (implemented by FamilyDetailBinding). */
public abstract class FamilyDetailBinding extends ViewDataBinding {
    @NonNull
    public final EditText nameEdit;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final ImageView coverView;
    @NonNull
    public final RecyclerView inviteList;
    @NonNull
    public final RecyclerView memberList;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final TextView membersTitle;
    @NonNull
    public final TextView roomsTitle;
    @NonNull
    public final TextView wallpaperTitle;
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
     * Written by setViewModel in FamilyDetailBindingImpl, which also sets dirty bit 0x2, notifies
     * property id 7 and requests a rebind; it may be null.
     */
    @Bindable
    protected FamilyDetailViewModel viewModel;

    /**
     * _localFieldCount is the number of observable slots the base class tracks, 1 in
     * FamilyDetailBindingImpl for currentSpace; every view argument is stored as given.
     */
    protected FamilyDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText nameEdit, ImageView avatarView, ImageView coverView, RecyclerView inviteList, RecyclerView memberList, TextView addressText, TextView emailText, TextView membersTitle, TextView roomsTitle, TextView wallpaperTitle, TextView txtEmail, TextView txtHome, TextView txtRemark, TextView txtSave, TextView txtTitle, View lineView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameEdit = nameEdit;
        this.avatarView = avatarView;
        this.coverView = coverView;
        this.inviteList = inviteList;
        this.memberList = memberList;
        this.addressText = addressText;
        this.emailText = emailText;
        this.membersTitle = membersTitle;
        this.roomsTitle = roomsTitle;
        this.wallpaperTitle = wallpaperTitle;
        this.txtEmail = txtEmail;
        this.txtHome = txtHome;
        this.txtRemark = txtRemark;
        this.txtSave = txtSave;
        this.txtTitle = txtTitle;
        this.lineView = lineView;
    }

    public abstract void setViewModel(@Nullable FamilyDetailViewModel viewModel);

    @Nullable
    public FamilyDetailViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static FamilyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates activity_family_detail into a new view tree; when attachToRoot is true the tree
        // is added to root.
        return ViewDataBinding.<FamilyDetailBinding>inflateInternal(inflater, com.vallelia.home.R.layout.activity_family_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FamilyDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the caller adds the returned root view itself.
        return inflate(inflater, null, false);
    }

    public static FamilyDetailBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_family_detail instead of creating a new one;
        // the result is cast to this type.
        return (FamilyDetailBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.vallelia.home.R.layout.activity_family_detail);
    }
}
