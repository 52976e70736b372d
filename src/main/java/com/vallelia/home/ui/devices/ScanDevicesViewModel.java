/*
 * Holds the state of the device-scan screen and checks serial numbers against the server. Both
 * request methods post the serial as a one-element JSON array to deviceAvailable.
 * requestDeviceAvailable adds an unbound BLE device to bleDevices and raises deviceAddedEvent.
 * requestScanDeviceAvailable raises scanResultEvent with the serial, or shows a toast when nothing
 * comes back. Commands and the toolbar's add click only fire events for the view.
 */
package com.vallelia.home.ui.devices;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Bundle;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.vallelia.common_base.http.BaseResponse;
import com.vallelia.home.entity.devices.BleDeviceBean;
import com.vallelia.home.ui.base.ToolbarViewModel;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;

import unnamed.ApiRepository;
import unnamed.BindingAction;
import unnamed.BindingCommand;
import unnamed.ResultSubscriber;
import unnamed.RxTransformers;
import unnamed.SingleLiveEvent;
import unnamed.ToastUtils;

public class ScanDevicesViewModel extends ToolbarViewModel<ApiRepository> {

    public ObservableField<Bundle> extras = new ObservableField<>();

    /**
     * Grows only through requestDeviceAvailable, one device per matching response. Nothing here
     * removes entries or checks for duplicates.
     */
    public ObservableList<BleDeviceBean> bleDevices = new ObservableArrayList<>();
    public SingleLiveEvent<Boolean> stopScanEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> deviceAddedEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> scanFinishedEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> scanResultEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> initEvent = new SingleLiveEvent<>();


    public BindingCommand stopScanCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            stopScanEvent.call();
        }
    });


    public ScanDevicesViewModel(Application application, ApiRepository repository) {
        super(application, repository);
    }


    /**
     * The toolbar's right text ("scan") opens the camera for a device's QR code.
     */
    @Override
    public void onAddClick() {
        initEvent.call();
    }

    public void requestDeviceAvailable(String sn, BleDeviceBean bleDeviceBean) {

        // For serial ABC123 the body is ["ABC123"], sent as application/json.
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(sn);
        RequestBody body = RequestBody.create(
                jsonArray.toString(), MediaType.parse("application/json"));

        model.deviceAvailable(body)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<List<String>>>() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onResult(BaseResponse<List<String>> baseResponse) {
                        // Only the first returned serial is compared, against the BLE device name
                        // with surrounding spaces trimmed. For example, a name of " SN01 " and
                        // data ["SN01"] match and mark the device unbound (isBind 0).
                        if (null != baseResponse.getData() && baseResponse.getData().size() > 0) {
                            //获取返回的sn值
                            if (baseResponse.getData().get(0).equals(bleDeviceBean.getDevice().getName().trim())) {
                                bleDeviceBean.setIsBind(0);
                            }
                        }
                        // This checks isBind after the match, so a device that already had isBind
                        // 0 is added even when the server returns nothing.
                        if (bleDeviceBean.getIsBind() == 0) {
                            //没有被绑定
                            bleDevices.add(bleDeviceBean);
                            deviceAddedEvent.call();
                        }
                    }
                });
    }

    /**
     * Unlike requestDeviceAvailable, this compares against the serial exactly as passed, with no
     * trimming.
     */
    public void requestScanDeviceAvailable(String sn) {

        JSONArray jsonArray = new JSONArray();
        jsonArray.put(sn);
        RequestBody body = RequestBody.create(
                jsonArray.toString(), MediaType.parse("application/json"));

        model.deviceAvailable(body)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<List<String>>>() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onResult(BaseResponse<List<String>> baseResponse) {
                        if (null != baseResponse.getData() && baseResponse.getData().size() > 0) {
                            //获取返回的sn值
                            if(baseResponse.getData().get(0).equals(sn)){
                                scanResultEvent.setValue(sn);
                            }

                        } else {
                            // Reached only when data is null or empty.
                            ToastUtils.showShort(2131755646);
                        }
                    }
                });
    }
}
