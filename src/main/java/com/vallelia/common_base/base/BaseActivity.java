/*
 * Base for screens that inflate a data-binding layout, get a view model, bind the view model as a
 * layout variable, and turn the view model's navigation events into activity starts or closes.
 * onCreate fixes the order: register with AppManager, run initParam before any binding exists, set
 * up binding and view model, attach the event observers, and only then run initData and
 * initViewObservable. That order is why subclasses can rely on binding and viewModel in those two
 * hooks. viewModelClass is shared with BaseFragment to read the view model type from the
 * subclass's generic declaration.
 */
package com.vallelia.common_base.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import unnamed.AppManager;
import unnamed.LanguageUtils;
import unnamed.SpUtils;

/**
 * A screen bound to its layout (binding) and view model (viewModel, set as binding variable
 * initVariableId()). Order on create: initParam, binding and view model, initData, initViewObservable.
 * It carries out the navigation its view model posts.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    /**
     * Null until onCreate has set the content view, and null afterwards if setContentView returned
     * no binding.
     */
    public V binding;
    protected VM viewModel;

    /** Each screen opens in the language saved under "language" (the device's when none is). */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtils.attachBaseContext(newBase, SpUtils.getInstance().getString("language")));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        initParam();
        initViewDataBinding(savedInstanceState);
        registerUIChangeLiveDataCallBack();
        initData();
        initViewObservable();
    }

    @SuppressWarnings("unchecked")
    private void initViewDataBinding(Bundle savedInstanceState) {
        // setContentView inflates the layout and installs it in one step; the result is
        // null-checked below before use.
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = initViewModel();
        if (viewModel == null) {
            // Used only when initViewModel returns null. The provider is scoped to this activity,
            // so the same instance is returned again after a configuration change instead of a new
            // one being built.
            viewModel = (VM) new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory
                    .getInstance(getApplication())).get(viewModelClass(getClass()));
        }
        if (binding != null) {
            binding.setVariable(initVariableId(), viewModel);
            // With a lifecycle owner set, LiveData used in the layout's expressions updates the
            // views while this activity is active.
            binding.setLifecycleOwner(this);
        }
    }

    /** The second type argument of the Base* class that cls extends, else BaseViewModel. */
    @SuppressWarnings("unchecked")
    static Class<? extends BaseViewModel> viewModelClass(Class<?> cls) {
        // Walks up plain superclasses until one is declared with type arguments. For B extends A,
        // where A extends BaseActivity<ABinding, AViewModel>, the walk stops at A's parameterized
        // superclass. Reaching Object falls through to BaseViewModel.
        Type type = cls.getGenericSuperclass();
        while (type instanceof Class && type != Object.class) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            // Index 1 is the view model argument; a type variable there (a still-generic subclass)
            // is skipped, giving BaseViewModel.
            if (args.length > 1 && args[1] instanceof Class) {
                return (Class<? extends BaseViewModel>) args[1];
            }
        }
        return BaseViewModel.class;
    }

    @SuppressWarnings("unchecked")
    private void registerUIChangeLiveDataCallBack() {
        // The observers are tied to this activity's lifecycle, so events are delivered only while
        // it is active and the observers are removed on destroy.
        BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        uc.startActivityEvent.observe(this, (Map<String, Object> params) -> startActivity(
                (Class<?>) params.get(BaseViewModel.ParameterField.CLASS),
                (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE)));
        uc.startContainerActivityEvent.observe(this, (Map<String, Object> params) -> startContainerActivity(
                (String) params.get(BaseViewModel.ParameterField.CANONICAL_NAME),
                (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE)));
        uc.finishEvent.observe(this, v -> finish());
        uc.onBackPressedEvent.observe(this, v -> onBackPressed());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the addActivity in onCreate; unbind then detaches the binding from the data it
        // observes.
        AppManager.getAppManager().removeActivity(this);
        if (binding != null) {
            binding.unbind();
        }
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startContainerActivity(String canonicalName, Bundle bundle) {
        startActivity(ContainerActivity.intent(this, canonicalName, bundle));
    }

    /** Dark status bar icons (for a light background) when dark, else light ones. */
    public void changStatusIconColor(boolean dark) {
        new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(dark);
    }

    /**
     * Runs before the layout exists, so read intent extras here, not views.
     */
    public void initParam() {
    }

    public abstract int initContentView(Bundle savedInstanceState);

    public abstract int initVariableId();

    /**
     * Override to supply a view model made another way; returning null uses the provider path.
     */
    public VM initViewModel() {
        return null;
    }

    public void initData() {
    }

    public void initViewObservable() {
    }
}
