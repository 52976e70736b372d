/*
 * Adapts the ApiService interface onto a HomeApiService by forwarding each call and returning the
 * Observable that the matching HomeApiService method gives back. It adds no mapping, caching or
 * error handling of its own. Callers share one instance through getInstance, which keeps the
 * HomeApiService in the service field. destroyInstance drops that shared reference so the next
 * getInstance builds a fresh wrapper. spaceUserAccpetPut, spaceUserDelete and
 * scaffoldCheckAppUpdate each add a fixed argument of 1 to the forwarded call; every other method
 * passes exactly its own parameters, in the order received.
 */
package unnamed;

import com.vallelia.common_base.http.BaseResponse;
import com.vallelia.home.entity.AppVersionUpdateEntity;
import com.vallelia.home.entity.ConsumableDeviceCategoryEntity;
import com.vallelia.home.entity.ConsumableSummaryDateEntity;
import com.vallelia.home.entity.ConsumableSummaryDeviceEntity;
import com.vallelia.home.entity.DevicePositionEntity;
import com.vallelia.home.entity.DeviceUpdateEntity;
import com.vallelia.home.entity.HomeEntity;
import com.vallelia.home.entity.LoginEntity;
import com.vallelia.home.entity.MessageEntity;
import com.vallelia.home.entity.MessageNotifyEntity;
import com.vallelia.home.entity.MessageReadEntity;
import com.vallelia.home.entity.MessageSystemEntity;
import com.vallelia.home.entity.ResourceUploadEntity;
import com.vallelia.home.entity.RoomEntity;
import com.vallelia.home.entity.SpaceMemberEntity;
import com.vallelia.home.entity.SpaceMemberPermissionEntity;
import com.vallelia.home.entity.UserInfoEntity;
import com.vallelia.home.entity.UserSettingEntity;
import com.vallelia.home.entity.devices.AromatherapyEntity;
import com.vallelia.home.entity.devices.DeviceEntity;
import com.vallelia.home.entity.devices.DeviceLogEntity;
import com.vallelia.home.entity.devices.GoodsInfoEntity;
import com.vallelia.home.entity.devices.HandDryerDeviceEntity;
import com.vallelia.home.entity.devices.InductionPaperBoxEntity;
import com.vallelia.home.entity.devices.PaperBoxModuleEntity;
import com.vallelia.home.entity.devices.SoapDispenser01Entity;
import com.vallelia.home.entity.devices.SoapDispenserEntity;
import com.vallelia.home.entity.devices.ZMAromatherapyEntity;
import com.vallelia.home.entity.devices.ZMInductionPaperBoxEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Holds no state besides the delegate and does no threading or response handling itself, so
 * whatever the returned Observables do comes from the wrapped HomeApiService.
 */
public class ApiServiceImpl implements ApiService{


    /**
     * Receives every forwarded call. It is public and non-final, so reassigning it redirects all
     * later calls on the shared instance; if it is null, each forwarding method throws
     * NullPointerException when called.
     */
    public HomeApiService service;
    /**
     * Volatile, so a thread that reads it outside the lock in getInstance sees a fully constructed
     * object once another thread has published it.
     */
    public static volatile ApiServiceImpl instance;

    /**
     * Public, so a separate wrapper around another HomeApiService can be built without touching
     * the shared instance.
     */
    public ApiServiceImpl(HomeApiService service) {
        this.service = service;
    }

    /**
     * Double-checked locking: the first null test skips the lock once an instance exists, and the
     * second test inside the lock stops two threads that both saw null from each creating one.
     * After creation the argument is ignored; for example getInstance(a) followed by
     * getInstance(b) returns the wrapper around a both times.
     */
    public static ApiServiceImpl getInstance(HomeApiService service) {
        if (instance == null) {
            synchronized (ApiServiceImpl.class) {
                if (instance == null) {
                    instance = new ApiServiceImpl(service);
                }
            }
        }
        return instance;
    }

    /**
     * Clears the shared reference without locking, so the next getInstance call wraps whatever
     * service it is given. Code still holding the old instance keeps using it and its delegate.
     */
    public static void destroyInstance(){
        instance = null;
    }

    /**
     * page and pageIndex are both passed through, in this order, followed by pageSize and type,
     * with no conversion between the two paging values.
     */
    @Override
    public Observable<BaseResponse<List<ConsumableSummaryDateEntity>>> consumableSummaryConsumeGet(int page, int pageIndex, int pageSize, int type) {
        return service.consumableSummaryConsumeGet(page, pageIndex, pageSize, type);
    }

    @Override
    public Observable<BaseResponse<List<ConsumableDeviceCategoryEntity>>> consumableSummaryDeviceCategoryGet(int spaceId) {
        return service.consumableSummaryDeviceCategoryGet(spaceId);
    }

    /**
     * Argument order is kept exactly, with name between categoryId and pageSize; a null name is
     * handed on as is.
     */
    @Override
    public Observable<BaseResponse<List<ConsumableSummaryDeviceEntity>>> consumableSummaryDeviceGet(int pageIndex, int categoryId, String name, int pageSize, int type) {
        return service.consumableSummaryDeviceGet(pageIndex, categoryId, name, pageSize, type);
    }

    /**
     * The raw BaseResponse carries no typed payload, unlike the parameterized calls; the other
     * update, delete and send calls below return the same raw type.
     */
    @Override
    public Observable<BaseResponse> accountPushTokenUpdatePost(RequestBody body) {
        return service.accountPushTokenUpdatePost(body);
    }

    /**
     * scene is a boxed Integer, so a null value reaches the delegate instead of failing at
     * unboxing here.
     */
    @Override
    public Observable<BaseResponse<String>> phoneCodeGet(String codeType, Integer scene, String phone) {
        return service.phoneCodeGet(codeType, scene, phone);
    }

    @Override
    public Observable<BaseResponse<LoginEntity>> loginPost(RequestBody body) {
        return service.loginPost(body);
    }

    @Override
    public Observable<BaseResponse> logoffPost(boolean logoff) {
        return service.logoffPost(logoff);
    }

    @Override
    public Observable<BaseResponse> logoutPost(String uploadPushingTokens) {
        return service.logoutPost(uploadPushingTokens);
    }

    @Override
    public Observable<BaseResponse<MessageEntity<MessageNotifyEntity>>> messageAlarmPageListGet(int page, int pageIndex, int pageSize) {
        return service.messageAlarmPageListGet(page, pageIndex, pageSize);
    }

    /**
     * Unlike messageAlarmPageListGet, this paging call takes only page and pageSize, with no
     * pageIndex.
     */
    @Override
    public Observable<BaseResponse<MessageEntity<MessageSystemEntity>>> messagePageListGet(int page, int pageSize) {
        return service.messagePageListGet(page, pageSize);
    }

    @Override
    public Observable<BaseResponse> messageSetRead(RequestBody body) {
        return service.messageSetRead(body);
    }

    /**
     * The three ints reach the delegate in the order spaceId, id, pageSize.
     */
    @Override
    public Observable<BaseResponse<MessageEntity<MessageReadEntity>>> messageAlarmHandledMessageGet(int spaceId, int id, int pageSize) {
        return service.messageAlarmHandledMessageGet(spaceId, id, pageSize);
    }

    @Override
    public Observable<BaseResponse> messageSetProcessPut(int messageId, int type, int state) {
        return service.messageSetProcessPut(messageId, type, state);
    }

    /**
     * Forwards pageSize, roomId and roomNameId in that order.
     */
    @Override
    public Observable<BaseResponse<DeviceLogEntity>> deviceLogListGet(int pageSize, int roomId, int roomNameId) {
        return service.deviceLogListGet(pageSize, roomId, roomNameId);
    }

    @Override
    public Observable<BaseResponse<List<DevicePositionEntity>>> devicePositionPost(RequestBody body) {
        return service.devicePositionPost(body);
    }

    /**
     * spaceId and codeVersion are forwarded unchanged; codeVersion may be null, since nothing here
     * checks it.
     */
    @Override
    public Observable<BaseResponse> deviceSyncUpdatePut(int spaceId,String codeVersion) {
        return service.deviceSyncUpdatePut(spaceId,codeVersion);
    }

    @Override
    public Observable<BaseResponse<PaperBoxModuleEntity>> devicePaperBoxModuleDetailGet(int spaceId) {
        return service.devicePaperBoxModuleDetailGet(spaceId);
    }

    /**
     * Returns the same PaperBoxModuleEntity type as devicePaperBoxModuleDetailGet and differs only
     * in which delegate method it calls.
     */
    @Override
    public Observable<BaseResponse<PaperBoxModuleEntity>> devicePaperBoxModule002DetailGet(int spaceId) {
        return service.devicePaperBoxModule002DetailGet(spaceId);
    }

    @Override
    public Observable<BaseResponse<HandDryerDeviceEntity>> deviceHandDryerDetailGet(int brandId) {
        return service.deviceHandDryerDetailGet(brandId);
    }

    @Override
    public Observable<BaseResponse<InductionPaperBoxEntity>> deviceInductionPaperBoxDetailGet(int configId) {
        return service.deviceInductionPaperBoxDetailGet(configId);
    }

    @Override
    public Observable<BaseResponse<AromatherapyEntity>> deviceAromatherapyDetailGet(int deviceId) {
        return service.deviceAromatherapyDetailGet(deviceId);
    }

    @Override
    public Observable<BaseResponse<SoapDispenserEntity>> deviceSoapDispenserDetailGet(int brandId) {
        return service.deviceSoapDispenserDetailGet(brandId);
    }

    @Override
    public Observable<BaseResponse<ZMInductionPaperBoxEntity>> deviceZMInductionPaperBoxDetail(int deviceId) {
        return service.deviceZMInductionPaperBoxDetail(deviceId);
    }

    @Override
    public Observable<BaseResponse<SoapDispenser01Entity>> deviceSoapDispenserODMDetailGet(int deviceId) {
        return service.deviceSoapDispenserODMDetailGet(deviceId);
    }

    @Override
    public Observable<BaseResponse<ZMAromatherapyEntity>> deviceZMAromatherapyDetailGet(int deviceId) {
        return service.deviceZMAromatherapyDetailGet(deviceId);
    }

    /**
     * Shares SoapDispenser01Entity with deviceSoapDispenserODMDetailGet but reaches a different
     * delegate method and takes a brandId instead of a deviceId.
     */
    @Override
    public Observable<BaseResponse<SoapDispenser01Entity>> deviceSoapDispenser056DetailGet(int brandId) {
        return service.deviceSoapDispenser056DetailGet(brandId);
    }

    @Override
    public Observable<BaseResponse<HomeEntity>> spaceAddPost(RequestBody body) {
        return service.spaceAddPost(body);
    }

    @Override
    public Observable<BaseResponse<RoomEntity>> spaceRoomAddPost(RequestBody body) {
        return service.spaceRoomAddPost(body);
    }

    @Override
    public Observable<BaseResponse<List<Integer>>> deviceUserUnusableCategoryListGet() {
        return service.deviceUserUnusableCategoryListGet();
    }

    @Override
    public Observable<BaseResponse<DeviceUpdateEntity>> deviceCheckUpdateGet(int deviceId) {
        return service.deviceCheckUpdateGet(deviceId);
    }

    /**
     * The multipart file part is passed on exactly as the caller built it, with fileType and
     * remark alongside.
     */
    @Override
    public Observable<BaseResponse<ResourceUploadEntity>> resourceUploadPost(MultipartBody.Part file, int fileType, String remark) {
        return service.resourceUploadPost(file, fileType, remark);
    }

    @Override
    public Observable<BaseResponse<UserInfoEntity>> userInfoGet() {
        return service.userInfoGet();
    }

    @Override
    public Observable<BaseResponse<UserSettingEntity>> userSettingGet() {
        return service.userSettingGet();
    }

    @Override
    public Observable<BaseResponse> userSettingUpdatePut(RequestBody body) {
        return service.userSettingUpdatePut(body);
    }

    /**
     * pageSize comes before spaceId, the same order deviceListGet uses.
     */
    @Override
    public Observable<BaseResponse<List<HomeEntity>>> spaceListGet(int pageSize, int spaceId) {
        return service.spaceListGet(pageSize, spaceId);
    }

    @Override
    public Observable<BaseResponse> spaceModifyPost(RequestBody body) {
        return service.spaceModifyPost(body);
    }

    @Override
    public Observable<BaseResponse> spaceEditPost(RequestBody body) {
        return service.spaceEditPost(body);
    }

    @Override
    public Observable<BaseResponse> spaceQuitPut(int spaceId ){
        return service.spaceQuitPut(spaceId);
    }

    @Override
    public Observable<BaseResponse> spaceDelete(int spaceId) {
        return service.spaceDelete(spaceId);
    }

    @Override
    public Observable<BaseResponse> spaceRoomModifyPost(RequestBody body) {
        return service.spaceRoomModifyPost(body);
    }

    @Override
    public Observable<BaseResponse> spaceRoomEditPost(RequestBody body) {
        return service.spaceRoomEditPost(body);
    }

    @Override
    public Observable<BaseResponse> spaceRoomDelete(int roomId) {
        return service.spaceRoomDelete(roomId);
    }

    /**
     * Forwards spaceId and type and appends a constant 1 as a third argument, so callers cannot
     * choose that value; for example spaceUserAccpetPut(5, 2) becomes
     * service.spaceUserAccpetPut(5, 2, 1).
     */
    @Override
    public Observable<BaseResponse> spaceUserAccpetPut(int spaceId, int type) {
        return service.spaceUserAccpetPut(spaceId, type, 1);
    }

    /**
     * Also appends a constant 1: spaceUserDelete(5, 9) calls service.spaceUserDelete(5, 9, 1).
     */
    @Override
    public Observable<BaseResponse> spaceUserDelete(int spaceId, int pageId) {
        return service.spaceUserDelete(spaceId, pageId, 1);
    }

    @Override
    public Observable<BaseResponse<List<SpaceMemberEntity>>> spaceUserListGet(int spaceId) {
        return service.spaceUserListGet(spaceId);
    }

    @Override
    public Observable<BaseResponse<SpaceMemberPermissionEntity>> spaceUserRoomGrantGet(int spaceId, int currentRoomId) {
        return service.spaceUserRoomGrantGet(spaceId, currentRoomId);
    }

    @Override
    public Observable<BaseResponse> spaceUserRoomGrantPut(RequestBody body) {
        return service.spaceUserRoomGrantPut(body);
    }

    @Override
    public Observable<BaseResponse> deviceAddPost(RequestBody body) {
        return service.deviceAddPost(body);
    }

    @Override
    public Observable<BaseResponse> deviceModifyPost(RequestBody body) {
        return service.deviceModifyPost(body);
    }

    @Override
    public Observable<BaseResponse> deviceDelete(int deviceId) {
        return service.deviceDelete(deviceId);
    }

    @Override
    public Observable<BaseResponse> userModifyPost(RequestBody body) {
        return service.userModifyPost(body);
    }

    @Override
    public Observable<BaseResponse<List<GoodsInfoEntity>>> goodsConsumableDeviceUsableList(int configId) {
        return service.goodsConsumableDeviceUsableList(configId);
    }

    @Override
    public Observable<BaseResponse<List<GoodsInfoEntity>>> goodsConsumableUserList() {
        return service.goodsConsumableUserList();
    }

    @Override
    public Observable<BaseResponse> goodsConsumableUserAdd(RequestBody body) {
        return service.goodsConsumableUserAdd(body);
    }

    @Override
    public Observable<BaseResponse> goodsConsumableUserModify(RequestBody body) {
        return service.goodsConsumableUserModify(body);
    }

    @Override
    public Observable<BaseResponse> goodsConsumableUserDelete(int configId) {
        return service.goodsConsumableUserDelete(configId);
    }

    /**
     * Each SendSet method from here on hands a caller-built RequestBody to its own delegate
     * method; nothing here checks that the body matches the device type the method is named for.
     */
    @Override
    public Observable<BaseResponse> devicePaperBoxModuleSendSet(RequestBody body) {
        return service.devicePaperBoxModuleSendSet(body);
    }

    @Override
    public Observable<BaseResponse> devicePaperBoxModule002SendSet(RequestBody body) {
        return service.devicePaperBoxModule002SendSet(body);
    }

    @Override
    public Observable<BaseResponse> deviceHandDryerSendSet(RequestBody body) {
        return service.deviceHandDryerSendSet(body);
    }

    @Override
    public Observable<BaseResponse> deviceInductionPaperBoxSendSet(RequestBody body) {
        return service.deviceInductionPaperBoxSendSet(body);
    }

    @Override
    public Observable<BaseResponse> deviceAromatherapySendSet(RequestBody body) {
        return service.deviceAromatherapySendSet(body);
    }

    @Override
    public Observable<BaseResponse> deviceSoapDispenserSendSet(RequestBody body) {
        return service.deviceSoapDispenserSendSet(body);
    }

    @Override
    public Observable<BaseResponse> deviceZMInductionPaperBoxSendSet(RequestBody body) {
        return service.deviceZMInductionPaperBoxSendSet(body);
    }

    @Override
    public Observable<BaseResponse> deviceSoapDispenserODMSendSet(RequestBody body) {
        return service.deviceSoapDispenserODMSendSet(body);
    }

    @Override
    public Observable<BaseResponse> deviceZMAromatherapySendSet(RequestBody body) {
        return service.deviceZMAromatherapySendSet(body);
    }

    @Override
    public Observable<BaseResponse> deviceSoapDispenser056SendSet(RequestBody body) {
        return service.deviceSoapDispenser056SendSet(body);
    }

    /**
     * Same parameter order as spaceListGet: pageSize first, then spaceId.
     */
    @Override
    public Observable<BaseResponse<List<DeviceEntity>>> deviceListGet(int pageSize, int spaceId) {
        return service.deviceListGet(pageSize, spaceId);
    }

    @Override
    public Observable<BaseResponse<List<String>>> deviceAvailable(RequestBody body) {
        return service.deviceAvailable(body);
    }

    /**
     * All four arguments reach the delegate in the order received, with no local validation of any
     * of them.
     */
    @Override
    public Observable<BaseResponse> scaffoldVeryCodeCheck(String phoneNum, int type, int code, String phone) {
        // The int is the ClientType; the code itself is the last argument, a String.
        return service.scaffoldVeryCodeCheck(phoneNum, type, code, phone);
    }


    /**
     * Takes no parameters and always sends a fixed 1 to the delegate, so every caller issues the
     * same request.
     */
    @Override
    public Observable<BaseResponse<AppVersionUpdateEntity>> scaffoldCheckAppUpdate() {
        return service.scaffoldCheckAppUpdate(1);
    }

}
