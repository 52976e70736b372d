/*
 * Binding for a dialog with a LinearLayout root and four text views exposed as final public
 * fields, with no variables or expressions. The public constructor maps five views, hands slots 1
 * to 4 to the protected constructor and keeps slot 0 as the root. It clears each view's tag and
 * stores this binding on the root. The flag methods only mark and clear a pending rebind, and
 * executeBindings writes nothing to the views.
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

/** Binding of layout dialog_remove_family_hint. */
public class DialogRemoveFamilyHintBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final TextView confirmText;

    /**
     * Assigns the four text views once; the private constructor passes them in slot order: title,
     * content, cancel, confirm.
     */
    protected DialogRemoveFamilyHintBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView contentText, TextView cancelText, TextView confirmText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.contentText = contentText;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    @NonNull
    public static DialogRemoveFamilyHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates through inflateInternal with the default DataBindingComponent; attachToRoot
        // decides whether root receives the view.
        return ViewDataBinding.<DialogRemoveFamilyHintBinding>inflateInternal(inflater, com.vallelia.home.R.layout.dialog_remove_family_hint, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogRemoveFamilyHintBinding inflate(@NonNull LayoutInflater inflater) {
        // Unparented and unattached, so the caller places the view.
        return inflate(inflater, null, false);
    }

    public static DialogRemoveFamilyHintBinding bind(@NonNull View view) {
        return (DialogRemoveFamilyHintBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.vallelia.home.R.layout.dialog_remove_family_hint);
    }

    private static final IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    static {
        // Null because nothing is included; sViewsWithIds is null because no view is mapped by id
        // alone.
        sIncludes = null;
    }
    @NonNull
    private LinearLayout mboundView0;

    public DialogRemoveFamilyHintBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root LinearLayout, and 1 to 4 are the text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogRemoveFamilyHintBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, since nothing in this layout is observed.
        this(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each tag that mapBindings read is cleared, for the root and for every text view.
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.contentText.setTag(null);
        this.cancelText.setTag(null);
        this.confirmText.setTag(null);
        // Stores this binding on the root so lookups on that view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 alone marks a full rebind; requestRebind schedules executeBindings, which zeroes
            // it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock keeps this from interleaving with invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
