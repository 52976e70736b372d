/*
 * Holds a screen's state and an optional model, and exposes navigation as one-shot events in
 * UIChangeLiveData instead of touching views. startActivity and startContainerActivity pack their
 * arguments into a map keyed by ParameterField, which the base screen unpacks; finish and
 * onBackPressed fire events with no value. Disposables passed to accept are gathered in one
 * CompositeDisposable and cleared in onCleared.
 */
package com.vallelia.common_base.base;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import unnamed.BaseModel;
import unnamed.BindingCommand;
import unnamed.Messenger;
import unnamed.SingleLiveEvent;

/**
 * A screen's view model. Navigation asked for here is posted as events (getUC()) that the screen's
 * BaseActivity/BaseFragment carries out. As a Consumer of Disposable (doOnSubscribe(this)) it keeps the
 * requests it starts and disposes of them, with its Messenger registrations, when cleared.
 */
public class BaseViewModel<M extends BaseModel> extends AndroidViewModel implements Consumer<Disposable> {
    /**
     * Null unless a subclass passes a model to the two-argument constructor.
     */
    protected M model;
    private final UIChangeLiveData uc = new UIChangeLiveData();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BaseViewModel(@NonNull Application application) {
        this(application, null);
    }

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
    }

    public UIChangeLiveData getUC() {
        return uc;
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        // A fresh map on each call, so a later request never changes the arguments of an earlier
        // one.
        Map<String, Object> params = new HashMap<>();
        params.put(ParameterField.CLASS, clz);
        // BUNDLE is stored even when null; the screen then starts the activity without extras.
        params.put(ParameterField.BUNDLE, bundle);
        uc.startActivityEvent.setValue(params);
    }

    public void startContainerActivity(String canonicalName) {
        startContainerActivity(canonicalName, null);
    }

    public void startContainerActivity(String canonicalName, Bundle bundle) {
        Map<String, Object> params = new HashMap<>();
        params.put(ParameterField.CANONICAL_NAME, canonicalName);
        params.put(ParameterField.BUNDLE, bundle);
        uc.startContainerActivityEvent.setValue(params);
    }

    /** Bound to the back icons of the screens' layouts: closes the screen. */
    public BindingCommand clickCommand = new BindingCommand(this::finish);

    public void finish() {
        // The screen's finishEvent observer finishes its activity, or a fragment's host activity.
        uc.finishEvent.call();
    }

    public void onBackPressed() {
        uc.onBackPressedEvent.call();
    }

    @Override
    public void accept(Disposable disposable) {
        // Lets this object be passed as doOnSubscribe(this), so each subscription it starts is
        // collected for onCleared.
        disposables.add(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes every collected subscription and leaves the container usable.
        disposables.clear();
        Messenger.getDefault().unregister(this);
    }

    /**
     * Four event channels, one for each kind of navigation; the two start events carry
     * ParameterField-keyed maps, the other two carry no value.
     */
    public static final class UIChangeLiveData {
        public final SingleLiveEvent<Map<String, Object>> startActivityEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Map<String, Object>> startContainerActivityEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> onBackPressedEvent = new SingleLiveEvent<>();
    }

    /**
     * Map keys shared by the posting view model and the observing screen; renaming one on only one
     * side makes the lookup return null.
     */
    public static final class ParameterField {
        public static final String CLASS = "CLASS";
        public static final String CANONICAL_NAME = "CANONICAL_NAME";
        public static final String BUNDLE = "BUNDLE";
    }
}
