/*
 * Holds the home screen's state as observable lists and fields and reports outcomes through the
 * single-shot events in HomeEvents. Each request method builds its body, calls the repository,
 * applies the scheduler and exception transformers, ties the subscription to this view model, and
 * updates fields or fires events in onResult. requestSpaceList picks the current home through
 * nowHome, consuming the one-shot flags needSelectDefault and selectLastHome and the value of
 * pendingSpaceId. requestDevicePositionPost depends on bleDevices and homeList being filled first,
 * and it can move the selection to the home matching the first located device.
 */
package com.vallelia.home.ui.main.fragment.homes.vm;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.clj.fastble.data.BleDevice;
import com.vallelia.common_base.base.BaseViewModel;
import com.vallelia.common_base.http.BaseResponse;
import com.vallelia.home.entity.AppVersionUpdateEntity;
import com.vallelia.home.entity.DevicePositionEntity;
import com.vallelia.home.entity.HomeEntity;
import com.vallelia.home.entity.RoomEntity;
import com.vallelia.home.entity.devices.DeviceEntity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiRepository;
import unnamed.LogUtils;
import unnamed.Messenger;
import unnamed.ResultSubscriber;
import unnamed.RxTransformers;
import unnamed.SingleLiveEvent;
import unnamed.ToastUtils;

/**
  * 首页ViewModel
  */
public class HomeViewModel extends BaseViewModel<ApiRepository> {
    public ObservableList<HomeEntity> homeList = new ObservableArrayList<>();
    /**
     * Starts at 0; set from a located device's room, and reset to 0 when jumping to a pending
     * home.
     */
    public ObservableField<Integer> selectedRoomId = new ObservableField<>(0);
    public ObservableList<RoomEntity> roomList = new ObservableArrayList<>();
    public ObservableList<DeviceEntity> deviceList = new ObservableArrayList<>();
    public HomeEvents events = new HomeEvents();
    public ObservableField<Integer> memberId = new ObservableField<>(0);
    public ObservableField<AppVersionUpdateEntity> appVersionUpdate = new ObservableField<>();
    /**
     * One-shot flag: when true at the next space-list result, pendingSpaceId decides the home, and
     * the flag is cleared.
     */
    public ObservableField<Boolean> needSelectDefault = new ObservableField<>(false);
    /**
     * Space id to select after the list reloads; it is only honoured while needSelectDefault is
     * true.
     */
    public int pendingSpaceId = 0;
    public ObservableList<BleDevice> bleDevices = new ObservableArrayList<>();
    public ObservableList<DevicePositionEntity> devicePositions = new ObservableArrayList<>();
    /**
     * One-shot flag making the next space-list result select the last home, then cleared.
     */
    public ObservableField<Boolean> selectLastHome = new ObservableField<>(false);


    public HomeViewModel(Application application, ApiRepository model) {
        super(application, model);
        // Read from the repository once at construction; later changes there are not reflected.
        memberId.set(model.getMemberId());
        messengerRegister();
    }

    /**
     * Sorts the given list in place, strongest signal first, by reversing the comparison. For
     * example, RSSI values of -70, -40 and -55 become -40, -55, -70. Callers see their own list
     * reordered.
     */
    private static List<BleDevice> listRssiSort(List<BleDevice> bleDeviceList) {
        Collections.sort(bleDeviceList, new Comparator<BleDevice>() {
            @Override
            public int compare(BleDevice arg0, BleDevice arg1) {
                return Integer.compare(arg1.getRssi(), arg0.getRssi());
            }
        });
        return bleDeviceList;
    }

    /**
     * 更新服务器中的推送数据
     */

    public void requestAccountPushTokenUpdatePost(String pushToken) {
        // create a json object
        JSONObject param = new JSONObject();
        try {
            // Builds a body with a fixed manufacturer value and the token; JSON errors are
            // rethrown unchecked.
            param.put("manufacturer", 4);
            param.put("pushToken", pushToken);

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        RequestBody body = RequestBody.create(param.toString(), MediaType.parse("application/json"));
        model.accountPushTokenUpdatePost(body)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse>() {
                    // The response body is ignored, and failures are left to the exception
                    // transformer and subscriber.
                    @Override
                    public void onResult(BaseResponse u) {

                    }
                });

    }

    /**
     * 检查更新
     */
    public void requestCheckAppUpdate() {
        model.scaffoldCheckAppUpdate()
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<AppVersionUpdateEntity>>() {
                    @Override
                    public void onResult(BaseResponse<AppVersionUpdateEntity> baseResponse) {
                        // A null payload leaves the previous appVersionUpdate value in place and
                        // fires nothing.
                        if (baseResponse.getData() == null) return;

                        appVersionUpdate.set(baseResponse.getData());

                        try {
                            PackageManager packageManager = getApplication().getPackageManager();
                            PackageInfo packageInfo = packageManager.getPackageInfo(getApplication().getPackageName(), 0);

                            int mLocalVersionCode = packageInfo.versionCode;

                            // builtVersion must parse as an integer. For example, server "42"
                            // against local 40 fires updateAvailable, while an equal value does
                            // not. A non-numeric value throws and is swallowed by the catch, so no
                            // event is fired.
                            int newVersionCode = Integer.valueOf(appVersionUpdate.get().getBuiltVersion());
                            if (newVersionCode > mLocalVersionCode) {
                                events.updateAvailable.call();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 配网是否可用
     */
    public void requestDeviceAvailable(final String deviceNo) {

        // The body is a JSON array holding just this one device number.
        JSONArray deviceIds = new JSONArray();
        deviceIds.put(deviceNo);
        RequestBody body = RequestBody.create(deviceIds.toString(), MediaType.parse("application/json"));

        model.deviceAvailable(body)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<List<String>>>() {

                    @SuppressLint("MissingPermission")
                    @Override
                    public void onResult(BaseResponse<List<String>> listBaseResponse) {
                        if (listBaseResponse.getData() != null && listBaseResponse.getData().size() > 0) {
                            // Only the first returned entry is compared. A match publishes the
                            // number, a mismatch does nothing, and a null or empty list shows a
                            // toast.
                            if (listBaseResponse.getData().get(0).equals(deviceNo)) {
                                events.availableDevice.setValue(deviceNo);
                            }
                        } else {
                            ToastUtils.showShort(2131755646);
                        }
                    }
                });

    }

    /**
     * 获取设备列表
     */
    public void requestDeviceListGet(int spaceId, int roomId) {
        model.deviceListGet(spaceId, roomId)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<List<DeviceEntity>>>() {
                    @Override
                    public void onResult(BaseResponse<List<DeviceEntity>> listBaseResponse) {

                        // Cleared before adding, so the previous room's devices vanish even when
                        // the payload is null; deviceListLoaded fires in both cases.
                        deviceList.clear();

                        if (listBaseResponse.getData() != null) {
                            deviceList.addAll(listBaseResponse.getData());
                        }
                        events.deviceListLoaded.call();
                    }
                });

    }


    /**
     * 找到设备所在的位置
     */
    public void requestDevicePositionPost() {

        // create a json object
        JSONObject param = new JSONObject();
        JSONArray devices = new JSONArray();
        try {

            // Sorts bleDevices itself, so device numbers are sent strongest first; unnamed devices
            // are skipped and names are trimmed.
            List<BleDevice> brlist = listRssiSort(bleDevices);
            for (BleDevice bleDevice : brlist) {
                if (TextUtils.isEmpty(bleDevice.getName()))
                    continue;

                devices.put(bleDevice.getName().trim());
            }

            param.put("deviceNos", devices);

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        RequestBody body = RequestBody.create(param.toString(), MediaType.parse("application/json"));

        model.devicePositionPost(body)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<List<DevicePositionEntity>>>() {

                    @Override
                    public void onResult(BaseResponse<List<DevicePositionEntity>> listBaseResponse) {

                        // A null or empty response keeps the previous positions and leaves the
                        // selection unchanged.
                        if(listBaseResponse!=null&& listBaseResponse.getData()!=null&& listBaseResponse.getData().size()>0){
                            devicePositions.clear();
                            devicePositions.addAll(listBaseResponse.getData());
                            if(devicePositions.size()!=0&&homeList.size()!=0){
                                for (DevicePositionEntity devicePosition : devicePositions) {
                                    // Positions with space id 0 are skipped, as they can match no
                                    // home.
                                    if(devicePosition.getSpaceId()==0){
                                        continue;
                                    }

                                    // The first position, in response order, whose space matches a
                                    // loaded home wins. It sets the room, publishes that home, and
                                    // return stops all further matching.
                                    for (HomeEntity homeEntity : homeList) {
                                        if(devicePosition.getSpaceId()==homeEntity.getSpaceId()){
                                            selectedRoomId.set(devicePosition.getRoomId());
                                            events.nowHome.setValue(homeEntity);
                                            return;
                                        }
                                    }

                                }



                            }




                        }
                    }
                });

    }

    /**
     * 获取账号下拥有的家庭列表
     */
    public void requestSpaceList(int type, int rows) {

        model.spaceListGet(type, rows).compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<List<HomeEntity>>>() {
                    @Override
                    public void onResult(BaseResponse<List<HomeEntity>> listBaseResponse) {
                        // A null or empty list leaves homeList, the selection and spaceListLoaded
                        // untouched.
                        if (listBaseResponse.getData() != null && listBaseResponse.getData().size() != 0) {
                            homeList.clear();
                            homeList.addAll(listBaseResponse.getData());

                            // Becomes false only in the keep-current branch when the current home
                            // is missing from the new list, which forces the first home below.
                            boolean needJump = true;

                            // Selection priority: pending space, then last home, then the current
                            // home, then the saved family id, then the first home as fallback.
                            if (Boolean.TRUE.equals(needSelectDefault.get())) {
                                needSelectDefault.set(false);
                                for (HomeEntity home : homeList) {
                                    // If no home matches pendingSpaceId, nowHome keeps its earlier
                                    // value, and the check below falls back to the first home only
                                    // if that value is null.
                                    if (home.getSpaceId() == pendingSpaceId) {
                                        selectedRoomId.set(0);
                                        events.nowHome.setValue(home);
                                        break;
                                    }
                                }
                            }  else if(Boolean.TRUE.equals(selectLastHome.get())){
                                // Picks the final entry of the fresh list, then clears the flag.
                                events.nowHome.setValue(homeList.get(homeList.size()-1));
                                selectLastHome.set(false);
                            } else if (events.nowHome.getValue() != null) {
                                // 当前选中的家庭不在新列表中时回到第一个家庭
                                needJump = false;
                                for (HomeEntity home : homeList) {
                                    if (home.getSpaceId() == events.nowHome.getValue().getSpaceId()) {
                                        needJump = true;
                                        // Republishes the matching entry from the new list, so
                                        // observers receive the fresh instance for the same space.
                                        events.nowHome.setValue(home);
                                        break;
                                    }
                                }
                            } else if(model.getNowFamilyId()!=0) {
                                // The saved id comes from setNowFamilyId; if it matches no home,
                                // nowHome stays null and the fallback applies.
                                Integer nowFamilyId = model.getNowFamilyId();
                                for (HomeEntity home : homeList) {
                                    if(home.getSpaceId()==nowFamilyId){
                                        events.nowHome.setValue(home);
                                        break;
                                    }
                                }
                            }

                            // For example, a current home with space 7 missing from the list [3,
                            // 5] ends on the home with space 3.
                            if (events.nowHome.getValue() == null || !needJump) {
                                events.nowHome.setValue(homeList.get(0));
                            }

                            // Fired after nowHome is settled, so listeners see the final
                            // selection.
                            events.spaceListLoaded.call();
                        }
                    }
                });


    }

    /**
     * 接受邀请
     */
    public void requestSpaceUserAccpetPut(int userId, int spaceId) {
        model.spaceUserAccpetPut(userId, spaceId)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse>() {
                    @Override
                    public void onResult(BaseResponse baseResponse) {
                        ToastUtils.showShort(2131755650);
                        // Records the accepted space and reloads homes; that space is selected
                        // only if needSelectDefault is already true when the list returns.
                        pendingSpaceId = spaceId;
                        requestSpaceList(0, 2);
                    }

                });
    }

    private void messengerRegister() {

        // Turns the language-change message into a languageChanged event for the UI.
        Messenger.getDefault().register(this, "token_language_change", () -> {

            LogUtils.i("Messenger:TOKEN_LANGUAGE_CHANGE call");
            events.languageChanged.setValue(true);
        });
    }

    /**
     * Single-shot events for the view. nowHome's current value also serves as the selected home
     * that requestSpaceList reads back.
     */
    public static class HomeEvents {
        public SingleLiveEvent<Boolean> spaceListLoaded = new SingleLiveEvent<>();
        public SingleLiveEvent<HomeEntity> nowHome = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> deviceListLoaded = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> updateAvailable = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> languageChanged = new SingleLiveEvent<>();

        public SingleLiveEvent<String> availableDevice = new SingleLiveEvent<>();
    }

    /**
     * Persists the id through the repository, where requestSpaceList reads it when no home is
     * currently selected.
     */
    public void setNowFamilyId(int nowFamilyId){

        model.saveNowFamilyId(nowFamilyId);
    }
}
