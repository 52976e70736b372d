package com.vallelia.home.ui.base;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.vallelia.common_base.base.BaseViewModel;

import unnamed.BaseModel;
import unnamed.BindingCommand;

/**
 * A view model whose screen has the included layout_toolbar: title, right text (and its visibility), the
 * back button (finishes) and the right text's click (onAddClick). The toolbar binding takes it as
 * toolbarViewModel.
 */
public class ToolbarViewModel<M extends BaseModel> extends BaseViewModel<M> {
    public ObservableField<String> titleText = new ObservableField<>("");
    public ObservableField<String> rightText = new ObservableField<>("");
    public ObservableInt rightTextVisibleObservable = new ObservableInt(View.VISIBLE);
    public ToolbarViewModel toolbarViewModel;

    public BindingCommand backOnClick = new BindingCommand<>(this::finish);
    public BindingCommand rightTextOnClick = new BindingCommand<>(this::onAddClick);

    public ToolbarViewModel(@NonNull Application application) {
        this(application, null);
    }

    public ToolbarViewModel(@NonNull Application application, M model) {
        super(application, model);
        toolbarViewModel = this;
    }

    public void setTitleText(String text) {
        titleText.set(text);
    }

    public void setRightText(String text) {
        rightText.set(text);
    }

    public void setRightTextVisible(int visibility) {
        rightTextVisibleObservable.set(visibility);
    }

    public void onAddClick() {
    }
}
