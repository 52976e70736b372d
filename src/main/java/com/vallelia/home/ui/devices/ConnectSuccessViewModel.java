/*
 * Backs the screen shown after a device connects. The close and retry commands only raise events
 * for the view to handle. A device-add request, when it returns a result, opens MainActivity and
 * closes this screen. A space request keeps the first space of a page in space. Both requests go
 * through the shared scheduler and exception transformers before subscribing.
 */
package com.vallelia.home.ui.devices;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.vallelia.common_base.base.BaseViewModel;
import com.vallelia.common_base.http.BaseResponse;
import com.vallelia.home.entity.HomeEntity;
import com.vallelia.home.ui.main.MainActivity;

import java.util.List;

import okhttp3.RequestBody;

import unnamed.ApiRepository;
import unnamed.BindingCommand;
import unnamed.RxTransformers;
import unnamed.ResultSubscriber;
import unnamed.SingleLiveEvent;

public class ConnectSuccessViewModel extends BaseViewModel<ApiRepository> {
    public ConnectSuccessViewModel(Application application, ApiRepository repository) {
        super(application, repository);
        // The constructor wires both commands, and each only fires its event, so the observing
        // view decides what closing or retrying does.
        closeCommand = new BindingCommand<>(() ->
                closeEvent.call());

        retryCommand = new BindingCommand<>(() ->
                retryEvent.call());
    }

    /**
     * Holds the first space of the last non-empty page. requestSpaceList sets it before
     * spaceLoadedEvent fires, so observers can read it when the event arrives.
     */
    public ObservableField<HomeEntity> space = new ObservableField<>();
    public SingleLiveEvent<Boolean> closeEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> retryEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> spaceLoadedEvent = new SingleLiveEvent<>();

    public BindingCommand closeCommand;
    public BindingCommand retryCommand;
    public BindingCommand headerClickCommand;

    public void requestDeviceAddPost(RequestBody requestBody) {
        // The response body is never read. Any result that reaches onResult opens MainActivity and
        // then finishes this screen.
        model.deviceAddPost(requestBody)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<List<HomeEntity>>>() {
                    @Override
                    public void onResult(BaseResponse<List<HomeEntity>> bleDeviceBeanBaseResponse) {
                        startActivity(MainActivity.class);
                        finish();
                    }
                });
    }

    public void requestSpaceList(int page, int size) {
        model.spaceListGet(page, size)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<List<HomeEntity>>>() {
                    @Override
                    public void onResult(BaseResponse<List<HomeEntity>> spaceEntityBaseResponse) {
                        // Only the first space of the requested page is kept. An empty data list
                        // leaves space unset, and spaceLoadedEvent is not raised.
                        List<HomeEntity> spaces = spaceEntityBaseResponse.getData();
                        if (spaces.isEmpty()) {
                            return;
                        }
                        space.set(spaces.get(0));
                        spaceLoadedEvent.call();
                    }
                });
    }
}
