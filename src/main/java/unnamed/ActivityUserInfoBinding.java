/*
 * Declares the data binding for a user info screen: avatar, nickname and name rows, the text views
 * for nickname and name, and the avatar image, all fixed in the constructor, with setViewModel
 * left to a concrete subclass.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.vallelia.home.ui.me.UserInfoViewModel;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
    public final View avatarLayout;
    public final View nicknameLayout;
    public final View nameLayout;
    public final TextView nicknameView;
    public final TextView nameView;
    public final ImageView avatarImage;
    /**
     * Public field with no getter and no bindable mark; nothing in this class assigns it.
     */
    public UserInfoViewModel viewModel;

    protected ActivityUserInfoBinding(Object component, View root, int localFieldCount, View avatarLayout,
                                      View nicknameLayout, View nameLayout, TextView nicknameView, TextView nameView,
                                      ImageView avatarImage) {
        super(component, root, localFieldCount);
        this.avatarLayout = avatarLayout;
        this.nicknameLayout = nicknameLayout;
        this.nameLayout = nameLayout;
        this.nicknameView = nicknameView;
        this.nameView = nameView;
        this.avatarImage = avatarImage;
    }

    public abstract void setViewModel(UserInfoViewModel viewModel);
}
