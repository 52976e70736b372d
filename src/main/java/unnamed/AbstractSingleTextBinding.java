/*
 * Gives typed access to the one TextView of the dialog_progress layout and builds bindings for it,
 * either by inflating the layout or by wrapping a view already inflated from it. All three paths
 * use the same layout id and the default binding component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of layout dialog_progress (implemented by SingleTextBinding). */
public abstract class AbstractSingleTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView uiText;

    protected AbstractSingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView uiText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.uiText = uiText;
    }

    @NonNull
    public static AbstractSingleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root at once; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<AbstractSingleTextBinding>inflateInternal(inflater, com.vallelia.home.R.layout.dialog_progress, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AbstractSingleTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the caller must add the returned root view to a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    /**
     * The cast assumes the view was inflated from dialog_progress.
     */
    public static AbstractSingleTextBinding bind(@NonNull View view) {
        return (AbstractSingleTextBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.vallelia.home.R.layout.dialog_progress);
    }
}
