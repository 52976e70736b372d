/*
 * Declares the data binding for a web view screen: a back button image and a FrameLayout container
 * fixed in the constructor, plus a public WebViewViewModel field with setViewModel left to a
 * concrete subclass.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.vallelia.home.ui.me.WebViewViewModel;

public abstract class ActivityWebViewBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final FrameLayout webContainer;
    public WebViewViewModel viewModel;

    protected ActivityWebViewBinding(Object component, View root, int localFieldCount, ImageView backButton,
                                     FrameLayout webContainer) {
        super(component, root, localFieldCount);
        this.backButton = backButton;
        this.webContainer = webContainer;
    }

    public abstract void setViewModel(WebViewViewModel viewModel);
}
