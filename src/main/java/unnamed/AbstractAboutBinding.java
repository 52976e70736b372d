/*
 * Abstract binding for the about screen. It holds the views handed to its constructor and the
 * AboutViewModel variable, and the concrete subclass implements setViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.vallelia.home.ui.me.AboutViewModel;

/**
 * The toolbar here is a plain TextView, not an included toolbar binding.
 */
public abstract class AbstractAboutBinding extends ViewDataBinding {
    public final TextView toolbar;
    public final ImageView backImage;
    public final TextView versionText;
    public final TextView privacyText;
    public final TextView serviceAgreementView;
    public final TextView privacyPolicyView;
    public final TextView logoutView;
    public final View topLine;
    public final View bottomLine;
    /**
     * Null until a view model has been set.
     */
    public AboutViewModel viewModel;

    protected AbstractAboutBinding(Object component, View root, int localFieldCount, TextView toolbar,
                                   ImageView backImage, TextView versionText, TextView privacyText,
                                   TextView serviceAgreementView, TextView privacyPolicyView, TextView logoutView,
                                   View topLine, View bottomLine) {
        // localFieldCount sizes the table of observable fields this binding listens to.
        super(component, root, localFieldCount);
        this.toolbar = toolbar;
        this.backImage = backImage;
        this.versionText = versionText;
        this.privacyText = privacyText;
        this.serviceAgreementView = serviceAgreementView;
        this.privacyPolicyView = privacyPolicyView;
        this.logoutView = logoutView;
        this.topLine = topLine;
        this.bottomLine = bottomLine;
    }

    public abstract void setViewModel(AboutViewModel viewModel);
}
