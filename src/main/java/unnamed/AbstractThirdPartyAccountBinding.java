/*
 * Declares the views of a row with an image, a switch, a title text and an account text, together
 * with the BindThirdPartyAccountViewModel that an implementation receives through setViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.vallelia.home.ui.me.BindThirdPartyAccountViewModel;

public abstract class AbstractThirdPartyAccountBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final Switch accountSwitch;
    public final TextView titleText;
    public final TextView accountText;
    /**
     * Never assigned in this class and not marked bindable, so it holds a value only if an
     * implementation or another caller stores one.
     */
    public BindThirdPartyAccountViewModel viewModel;

    protected AbstractThirdPartyAccountBinding(Object component, View root, int localFieldCount, ImageView imageView,
                                               Switch accountSwitch, TextView titleText, TextView accountText) {
        super(component, root, localFieldCount);
        this.imageView = imageView;
        this.accountSwitch = accountSwitch;
        this.titleText = titleText;
        this.accountText = accountText;
    }

    public abstract void setViewModel(BindThirdPartyAccountViewModel viewModel);
}
