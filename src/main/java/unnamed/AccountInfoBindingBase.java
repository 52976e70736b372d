/*
 * Declares a form with a save button, email and phone edit fields, a cancel image and three texts,
 * plus the AccountInfoViewModel that an implementation receives through setViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.vallelia.home.ui.me.AccountInfoViewModel;

public abstract class AccountInfoBindingBase extends ViewDataBinding {
    public final Button saveButton;
    public final EditText emailEditText;
    public final EditText phoneEditText;
    public final ImageView cancelImage;
    public final TextView titleText;
    public final TextView rowText;
    public final TextView unsubscribeText;
    /**
     * Public and never written here, so it stays null until an implementation of setViewModel or
     * another caller assigns it.
     */
    public AccountInfoViewModel viewModel;

    /**
     * Views arrive in a fixed order and several share the type TextView or EditText, so a swapped
     * argument still compiles but binds the wrong view.
     */
    protected AccountInfoBindingBase(Object component, View root, int localFieldCount, Button saveButton,
                                     EditText emailEditText, EditText phoneEditText, ImageView cancelImage,
                                     TextView titleText, TextView rowText, TextView unsubscribeText) {
        super(component, root, localFieldCount);
        this.saveButton = saveButton;
        this.emailEditText = emailEditText;
        this.phoneEditText = phoneEditText;
        this.cancelImage = cancelImage;
        this.titleText = titleText;
        this.rowText = rowText;
        this.unsubscribeText = unsubscribeText;
    }

    public abstract void setViewModel(AccountInfoViewModel viewModel);
}
