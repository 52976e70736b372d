/*
 * Declares the app's backend calls as methods that each return an RxJava 3 Observable of
 * BaseResponse, either typed with the entity or list it yields or raw when only the outcome is
 * read. Reads pass identifiers, paging values and time bounds as plain parameters, writes carry a
 * prepared okhttp3 RequestBody, and the single upload takes a MultipartBody.Part. With the raw
 * form the payload type is unchecked, so callers get nothing typed back from those calls.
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
 * The backend API as the app calls it; ApiServiceImpl forwards each call to Retrofit.
 */
public interface ApiService {
    /**
     * The time bounds are int, so they hold values only up to 2,147,483,647; a seconds count such
     * as 1,700,000,000 fits, while a millisecond count of the same instant, about 1.7 trillion,
     * would overflow.
     */
    Observable<BaseResponse<List<ConsumableSummaryDateEntity>>> consumableSummaryConsumeGet(int spaceId, int deviceCategoryId, int startTimeStamp, int endTimeStamp);

    Observable<BaseResponse<List<ConsumableDeviceCategoryEntity>>> consumableSummaryDeviceCategoryGet(int spaceId);

    /**
     * Unlike the other ids here, the goods-with-unit category goes as a String, so the caller
     * formats it; the int time bounds carry the same range limit as the query above.
     */
    Observable<BaseResponse<List<ConsumableSummaryDeviceEntity>>> consumableSummaryDeviceGet(int spaceId, int deviceCategoryId, String GoodsWithUnitCategoryId, int startTimeStamp, int endTimeStamp);

    Observable<BaseResponse> accountPushTokenUpdatePost(RequestBody body);

    /**
     * type is a boxed Integer and alias a String, so either can be passed as null, unlike the
     * primitive int parameters elsewhere.
     */
    Observable<BaseResponse<String>> phoneCodeGet(String phone, Integer type, String alias);

    Observable<BaseResponse<LoginEntity>> loginPost(RequestBody body);

    Observable<BaseResponse> logoffPost(boolean quickly);

    Observable<BaseResponse> logoutPost(String pushToken);

    /**
     * index and size page the alarm messages of one space; the result comes wrapped in
     * MessageEntity, the same paging wrapper the system and handled-message lists use.
     */
    Observable<BaseResponse<MessageEntity<MessageNotifyEntity>>> messageAlarmPageListGet(int spaceId, int index, int size);

    Observable<BaseResponse<MessageEntity<MessageSystemEntity>>> messagePageListGet(int index, int size);

    Observable<BaseResponse> messageSetRead(RequestBody body);

    Observable<BaseResponse<MessageEntity<MessageReadEntity>>> messageAlarmHandledMessageGet(int spaceId, int index, int size);

    /**
     * Takes the message, its device and an int step in one call; nothing in this interface limits
     * the step values.
     */
    Observable<BaseResponse> messageSetProcessPut(int messageId, int deviceId, int step);

    Observable<BaseResponse<DeviceLogEntity>> deviceLogListGet(int deviceId, int index, int size);

    /**
     * Although it posts a body, this call yields a list of DevicePositionEntity rather than a raw
     * response.
     */
    Observable<BaseResponse<List<DevicePositionEntity>>> devicePositionPost(RequestBody body);

    Observable<BaseResponse> deviceSyncUpdatePut(int deviceId, String version);

    /**
     * Each detail getter from here takes only a deviceId and returns the entity type of one device
     * kind, so the caller must pick the getter that matches the device; the interface does no
     * dispatch.
     */
    Observable<BaseResponse<PaperBoxModuleEntity>> devicePaperBoxModuleDetailGet(int deviceId);

    Observable<BaseResponse<PaperBoxModuleEntity>> devicePaperBoxModule002DetailGet(int deviceId);

    Observable<BaseResponse<HandDryerDeviceEntity>> deviceHandDryerDetailGet(int deviceId);

    Observable<BaseResponse<InductionPaperBoxEntity>> deviceInductionPaperBoxDetailGet(int deviceId);

    Observable<BaseResponse<AromatherapyEntity>> deviceAromatherapyDetailGet(int deviceId);

    Observable<BaseResponse<SoapDispenserEntity>> deviceSoapDispenserDetailGet(int deviceId);

    Observable<BaseResponse<ZMInductionPaperBoxEntity>> deviceZMInductionPaperBoxDetail(int deviceId);

    /**
     * The ODM getter and the 056 getter both decode into SoapDispenser01Entity.
     */
    Observable<BaseResponse<SoapDispenser01Entity>> deviceSoapDispenserODMDetailGet(int deviceId);

    Observable<BaseResponse<ZMAromatherapyEntity>> deviceZMAromatherapyDetailGet(int deviceId);

    Observable<BaseResponse<SoapDispenser01Entity>> deviceSoapDispenser056DetailGet(int deviceId);

    /**
     * Both add calls return a typed payload, HomeEntity for a space and RoomEntity for a room,
     * unlike the raw modify and edit calls.
     */
    Observable<BaseResponse<HomeEntity>> spaceAddPost(RequestBody body);

    Observable<BaseResponse<RoomEntity>> spaceRoomAddPost(RequestBody body);

    /**
     * Takes no arguments and yields a list of Integer values.
     */
    Observable<BaseResponse<List<Integer>>> deviceUserUnusableCategoryListGet();

    Observable<BaseResponse<DeviceUpdateEntity>> deviceCheckUpdateGet(int deviceId);

    /**
     * The only multipart call: the file part travels with an int resource category and a name, and
     * the result is a ResourceUploadEntity.
     */
    Observable<BaseResponse<ResourceUploadEntity>> resourceUploadPost(MultipartBody.Part requestFile, int resourceCategory, String resourceName);

    Observable<BaseResponse<UserInfoEntity>> userInfoGet();

    Observable<BaseResponse<UserSettingEntity>> userSettingGet();

    Observable<BaseResponse> userSettingUpdatePut(RequestBody body);

    /**
     * Filters by spaceId and an int layerLevel; both are primitives, so neither can be left out.
     */
    Observable<BaseResponse<List<HomeEntity>>> spaceListGet(int spaceId, int layerLevel);

    Observable<BaseResponse> spaceModifyPost(RequestBody body);

    Observable<BaseResponse> spaceEditPost(RequestBody body);

    Observable<BaseResponse> spaceQuitPut(int spaceId);

    Observable<BaseResponse> spaceDelete(int spaceId);

    Observable<BaseResponse> spaceRoomModifyPost(RequestBody body);

    Observable<BaseResponse> spaceRoomEditPost(RequestBody body);

    Observable<BaseResponse> spaceRoomDelete(int roomId);

    /**
     * Takes the inviter's id together with the space, not the id of the member who accepts.
     */
    Observable<BaseResponse> spaceUserAccpetPut(int inviterId, int spaceId);

    Observable<BaseResponse> spaceUserDelete(int memberId, int spaceId);

    Observable<BaseResponse<List<SpaceMemberEntity>>> spaceUserListGet(int spaceId);

    /**
     * Reads the room grants of one member in one space; the matching write, spaceUserRoomGrantPut,
     * takes a body instead.
     */
    Observable<BaseResponse<SpaceMemberPermissionEntity>> spaceUserRoomGrantGet(int memberId, int spaceId);

    Observable<BaseResponse> spaceUserRoomGrantPut(RequestBody body);

    Observable<BaseResponse> deviceAddPost(RequestBody body);

    Observable<BaseResponse> deviceModifyPost(RequestBody body);

    Observable<BaseResponse> deviceDelete(int deviceId);

    Observable<BaseResponse> userModifyPost(RequestBody body);

    Observable<BaseResponse<List<GoodsInfoEntity>>> goodsConsumableDeviceUsableList(int deviceCategoryId);

    Observable<BaseResponse<List<GoodsInfoEntity>>> goodsConsumableUserList();

    Observable<BaseResponse> goodsConsumableUserAdd(RequestBody body);

    Observable<BaseResponse> goodsConsumableUserModify(RequestBody body);

    Observable<BaseResponse> goodsConsumableUserDelete(int goodsId);

    /**
     * Each SendSet call from here takes a prepared body and pairs by name with a detail getter
     * above; all return a raw BaseResponse, so the caller learns the outcome but gets no updated
     * settings back.
     */
    Observable<BaseResponse> devicePaperBoxModuleSendSet(RequestBody body);

    Observable<BaseResponse> devicePaperBoxModule002SendSet(RequestBody body);

    Observable<BaseResponse> deviceHandDryerSendSet(RequestBody body);

    Observable<BaseResponse> deviceInductionPaperBoxSendSet(RequestBody body);

    Observable<BaseResponse> deviceAromatherapySendSet(RequestBody body);

    Observable<BaseResponse> deviceSoapDispenserSendSet(RequestBody body);

    Observable<BaseResponse> deviceZMInductionPaperBoxSendSet(RequestBody body);

    Observable<BaseResponse> deviceSoapDispenserODMSendSet(RequestBody body);

    Observable<BaseResponse> deviceZMAromatherapySendSet(RequestBody body);

    Observable<BaseResponse> deviceSoapDispenser056SendSet(RequestBody body);

    /**
     * Lists devices for a space and a room, both required ints.
     */
    Observable<BaseResponse<List<DeviceEntity>>> deviceListGet(int spaceId, int roomId);

    /**
     * Posts a body and yields a list of String values.
     */
    Observable<BaseResponse<List<String>>> deviceAvailable(RequestBody body);

    /**
     * Checks a verification code against an identity name and two int selectors, type and
     * clientType, whose ranges are not enforced here.
     */
    Observable<BaseResponse> scaffoldVeryCodeCheck(String identityName, int type, int clientType, String code);

    /**
     * Takes no arguments; the update information arrives as an AppVersionUpdateEntity.
     */
    Observable<BaseResponse<AppVersionUpdateEntity>> scaffoldCheckAppUpdate();
}
