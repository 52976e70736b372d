/*
 * Fragment counterpart of BaseActivity: initParam runs in onCreate and the layout is inflated in
 * onCreateView. In onViewCreated the view model is obtained and bound, its navigation events are
 * observed, and initData and initViewObservable are called, in that order. Everything view-related
 * is tied to the view lifecycle owner rather than the fragment, so observers go away in
 * onDestroyView and are attached again when the view is recreated. The view model class comes from
 * the same generic lookup as BaseActivity.
 */
package com.vallelia.common_base.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

/**
 * A fragment bound to its layout and view model, like BaseActivity: initParam on create; binding, view
 * model, initData and initViewObservable once its view exists. It carries out the navigation its view
 * model posts.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    protected V binding;
    protected VM viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = initViewModel();
        if (viewModel == null) {
            // The provider is scoped to this fragment, so the view model outlives view recreation.
            // The factory needs the Application, reached through requireActivity, which throws if
            // the fragment is not attached.
            viewModel = (VM) new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory
                    .getInstance(requireActivity().getApplication())).get(BaseActivity.viewModelClass(getClass()));
        }
        binding.setVariable(initVariableId(), viewModel);
        // The view lifecycle owner, not the fragment, so layout LiveData stops updating once the
        // view is destroyed while the fragment itself lives on.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        // A new observer set is added on each onViewCreated; the view lifecycle owner removes the
        // previous set when the old view is destroyed.
        uc.startActivityEvent.observe(getViewLifecycleOwner(), (Map<String, Object> params) -> startActivity(
                (Class<?>) params.get(BaseViewModel.ParameterField.CLASS),
                (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE)));
        uc.startContainerActivityEvent.observe(getViewLifecycleOwner(), (Map<String, Object> params) -> startContainerActivity(
                (String) params.get(BaseViewModel.ParameterField.CANONICAL_NAME),
                (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE)));
        // finish and back act on the host activity, closing the whole screen, not only this
        // fragment.
        uc.finishEvent.observe(getViewLifecycleOwner(), v -> requireActivity().finish());
        uc.onBackPressedEvent.observe(getViewLifecycleOwner(), v -> requireActivity().onBackPressed());
        initData();
        initViewObservable();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // binding is reassigned on each onCreateView; unbinding here releases the one for the view
        // being destroyed.
        if (binding != null) {
            binding.unbind();
        }
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getContext(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startContainerActivity(String canonicalName, Bundle bundle) {
        startActivity(ContainerActivity.intent(requireContext(), canonicalName, bundle));
    }

    public void initParam() {
    }

    /**
     * Returns only the layout id; the base does the inflation with the given inflater and
     * container.
     */
    public abstract int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract int initVariableId();

    public VM initViewModel() {
        return null;
    }

    public void initData() {
    }

    public void initViewObservable() {
    }
}
