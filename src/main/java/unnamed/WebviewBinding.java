/*
 * Binds the web view screen: a back button and a FrameLayout container, located by id into slots 1
 * and 2 beside the root in slot 0. It passes them to the parent binding class and stores the view
 * model through setViewModel or setVariable with id 7. A dirty-flag word set by invalidateAll and
 * cleared by executeBindings is the only state hasPendingBindings reports.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallelia.home.ui.me.WebViewViewModel;

/** activity_webview: a back button over the container the web view is added to; no expressions. */
public class WebviewBinding extends ActivityWebViewBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These ids fill slots 1 and 2, which the constructor casts to ImageView and FrameLayout.
        // With the root in slot 0, that makes the 3 passed to mapBindings.
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.webContainer, 2);
    }

    private long mDirtyFlags = -1L;

    public WebviewBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    private WebviewBinding(DataBindingComponent component, View root, Object[] bindings) {
        // A local field count of 0: no observable is watched, so onFieldChange returns false.
        super(component, root, 0, (ImageView) bindings[1], (FrameLayout) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(WebViewViewModel viewModel) {
        this.viewModel = viewModel;
        // Only stores and notifies: no flag is set and no rebind is requested, so
        // hasPendingBindings stays false after this call.
        notifyPropertyChanged(7);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (7 != variableId) return false;
        setViewModel((WebViewViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the -1 start value. hasPendingBindings reports true until executeBindings
            // sets it back to 0.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
}
