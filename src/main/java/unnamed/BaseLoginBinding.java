package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.vallelia.home.ui.login.LoginViewModel;

/** Binding of layout activity_login (implemented by LoginBinding). */
public abstract class BaseLoginBinding extends ViewDataBinding {
    @NonNull
    public final Button loginButton;
    @NonNull
    public final CheckBox agreementCheckBox;
    @NonNull
    public final EditText accountEdit;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final ImageView placeholderView;
    @NonNull
    public final TextView passwdLoginView;
    @NonNull
    public final TextView privacyPolicyView;
    @NonNull
    public final TextView registerView;
    @NonNull
    public final TextView serviceAgreementView;
    @NonNull
    public final TextView titleText;

    @Bindable
    protected LoginViewModel viewModel;

    protected BaseLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, Button loginButton, CheckBox agreementCheckBox, EditText accountEdit, ImageView logoImage, ImageView placeholderView, TextView passwdLoginView, TextView privacyPolicyView, TextView registerView, TextView serviceAgreementView, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.agreementCheckBox = agreementCheckBox;
        this.accountEdit = accountEdit;
        this.logoImage = logoImage;
        this.placeholderView = placeholderView;
        this.passwdLoginView = passwdLoginView;
        this.privacyPolicyView = privacyPolicyView;
        this.registerView = registerView;
        this.serviceAgreementView = serviceAgreementView;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    @Nullable
    public LoginViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static BaseLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BaseLoginBinding>inflateInternal(inflater, com.vallelia.home.R.layout.activity_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BaseLoginBinding bind(@NonNull View view) {
        return (BaseLoginBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.vallelia.home.R.layout.activity_login);
    }
}
