package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.vallelia.home.ui.base.ToolbarViewModel;

/**
 * Binding for layout_toolbar: title, right text and its visibility from the toolbarViewModel, back and
 * right-text clicks to its commands.
 */
public class LayoutToolbarBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final TextView tvRightText;
    public ToolbarViewModel toolbarViewModel;
    private long mDirtyFlags = -1;

    public LayoutToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private LayoutToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3);
        this.toolbar = (Toolbar) bindings[0];
        this.ivBack = (ImageView) bindings[1];
        this.tvTitle = (TextView) bindings[2];
        this.tvRightText = (TextView) bindings[3];
        this.toolbar.setTag(null);
        this.ivBack.setTag(null);
        this.tvTitle.setTag(null);
        this.tvRightText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setToolbarViewModel(ToolbarViewModel toolbarViewModel) {
        this.toolbarViewModel = toolbarViewModel;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 6) return false;
        setToolbarViewModel((ToolbarViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ToolbarViewModel model = toolbarViewModel;
        ObservableField<String> title = model != null ? model.titleText : null;
        ObservableField<String> right = model != null ? model.rightText : null;
        ObservableInt rightVisible = model != null ? model.rightTextVisibleObservable : null;
        updateRegistration(0, title);
        updateRegistration(1, right);
        updateRegistration(2, rightVisible);
        TextViewBindingAdapter.setText(tvTitle, title != null ? title.get() : null);
        TextViewBindingAdapter.setText(tvRightText, right != null ? right.get() : null);
        tvRightText.setVisibility(rightVisible != null ? rightVisible.get() : View.VISIBLE);
        ClickBindingAdapter.onClickCommand(ivBack, model != null ? model.backOnClick : null, false);
        ClickBindingAdapter.onClickCommand(tvRightText, model != null ? model.rightTextOnClick : null, false);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16;
        }
        requestRebind();
    }
}
