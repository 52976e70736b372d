/*
 * Declares the password-reset fragment layout's views and its MobileResetPasswdViewModel variable.
 * The views include the binding of an included toolbar layout. It also provides inflate and bind
 * factories for that layout. A concrete subclass passes the views in and implements setViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.vallelia.home.ui.login.fragment.MobileResetPasswdViewModel;

/** Binding of layout fragment_mobile_reset_passwd (implemented by FragmentMobileResetPasswdBinding). */
public abstract class MobileResetPasswdBinding extends ViewDataBinding {
    /**
     * A ToolbarBinding for the included layout rather than a View. Its own toolbarViewModel
     * variable is set through setToolbarViewModel, as LayoutToolbarBinding shows.
     */
    @NonNull
    public final ToolbarBinding includeToolbar;
    @NonNull
    public final EditText passwordEdit;
    @NonNull
    public final EditText confirmPasswordEdit;
    @NonNull
    public final Button countDownButton;
    @NonNull
    public final Button submitButton;

    /**
     * Read by getViewModel; this class never assigns it.
     */
    @Bindable
    protected MobileResetPasswdViewModel mViewModel;

    protected MobileResetPasswdBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarBinding includeToolbar, EditText passwordEdit, EditText confirmPasswordEdit, Button countDownButton, Button submitButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeToolbar = includeToolbar;
        this.passwordEdit = passwordEdit;
        this.confirmPasswordEdit = confirmPasswordEdit;
        this.countDownButton = countDownButton;
        this.submitButton = submitButton;
    }

    public abstract void setViewModel(@Nullable MobileResetPasswdViewModel viewModel);

    @Nullable
    public MobileResetPasswdViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MobileResetPasswdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Builds the view tree and its binding through the default DataBindingComponent. root only
        // provides layout parameters unless attachToRoot is true.
        return ViewDataBinding.<MobileResetPasswdBinding>inflateInternal(inflater, com.vallelia.home.R.layout.fragment_mobile_reset_passwd, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MobileResetPasswdBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach the view.
        return inflate(inflater, null, false);
    }

    public static MobileResetPasswdBinding bind(@NonNull View view) {
        // Looks up the binding for a view already inflated from this layout and casts it to this
        // class.
        return (MobileResetPasswdBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.vallelia.home.R.layout.fragment_mobile_reset_passwd);
    }
}
