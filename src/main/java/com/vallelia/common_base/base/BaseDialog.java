/*
 * Dialog base that inflates a data-binding layout in onCreate, hands the binding to the subclass,
 * then shows its root as the dialog's content.
 */
package com.vallelia.common_base.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * A dialog whose content is the bound layout getLayoutId(); bindView fills it when the dialog is created.
 */
public abstract class BaseDialog<V extends ViewDataBinding> extends Dialog {
    /**
     * Null until onCreate runs, so it cannot be used before the dialog is first shown.
     */
    protected V binding;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), getLayoutId(), null, false);
        // bindView runs before setContentView, so the subclass fills the views before they appear.
        bindView(binding);
        setContentView(binding.getRoot());
    }

    public abstract int getLayoutId();

    public abstract void bindView(V binding);
}
