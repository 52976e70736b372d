/*
 * Declares the code-login fragment layout's views and its MobileCodeLoginViewModel variable, and
 * creates bindings for that layout. inflate builds the view tree and binding through the default
 * DataBindingComponent, and bind attaches a binding to a view already inflated from the layout. A
 * subclass constructor hands in the views, and setViewModel is left to that subclass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.vallelia.home.ui.login.fragment.MobileCodeLoginViewModel;

/** Binding of layout fragment_mobile_code_login (implemented by FragmentMobileCodeLoginBinding). */
public abstract class MobileCodeLoginBinding extends ViewDataBinding {
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final EditText codeEdit;
    @NonNull
    public final TextView countDownText;
    @NonNull
    public final Button loginButton;
    @NonNull
    public final TextView helpText;

    /**
     * Read by getViewModel; this class never assigns it.
     */
    @Bindable
    protected MobileCodeLoginViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots ViewDataBinding reserves for the
     * subclass.
     */
    protected MobileCodeLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView phoneText, EditText codeEdit, TextView countDownText, Button loginButton, TextView helpText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.phoneText = phoneText;
        this.codeEdit = codeEdit;
        this.countDownText = countDownText;
        this.loginButton = loginButton;
        this.helpText = helpText;
    }

    public abstract void setViewModel(@Nullable MobileCodeLoginViewModel viewModel);

    @Nullable
    public MobileCodeLoginViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MobileCodeLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the inflated view is not added to root, which then only provides
        // layout parameters.
        return ViewDataBinding.<MobileCodeLoginBinding>inflateInternal(inflater, com.vallelia.home.R.layout.fragment_mobile_code_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MobileCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MobileCodeLoginBinding bind(@NonNull View view) {
        // Casts the binding that the library returns for this layout id.
        return (MobileCodeLoginBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.vallelia.home.R.layout.fragment_mobile_code_login);
    }
}
