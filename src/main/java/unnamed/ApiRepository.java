/*
 * Serves as one entry point that implements both ApiService and AppPreferences by forwarding each
 * call to one of the two objects it was built with. Network requests go to api and stored settings
 * go to preferences. Each network method returns the api's Observable of BaseResponse unchanged,
 * adding no threading, caching, retry or error mapping, so subscribers get exactly what the api
 * yields. Preference reads and writes go straight through, and this class keeps no copy of its
 * own. A process-wide instance is held in a static volatile field; getInstance creates it lazily
 * and destroyInstance drops it.
 */
package unnamed;

import androidx.annotation.Nullable;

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
 * Api 请求仓库
 */
public class ApiRepository extends BaseModel implements ApiService, AppPreferences {


    /**
     * Target of every network method; set once in the constructor and never reassigned.
     */
    public final ApiService api;
    /**
     * Target of every save and get preference method; like api, it is fixed after construction.
     */
    public final AppPreferences preferences;

    /**
     * Stores both collaborators as given with no null check, so a null api or preferences only
     * fails later, with a NullPointerException at the first forwarded call.
     */
    public ApiRepository(ApiService api, AppPreferences preferences) {
        this.api = api;
        this.preferences = preferences;
    }

    /**
     * Returns the shared instance, creating it on first use from the given api and preferences.
     * Once it exists the arguments are ignored, so a later call with different collaborators still
     * gets the first ones until destroyInstance runs.
     */
    public static ApiRepository getInstance(ApiService api, AppPreferences preferences) {
        // This first check runs without the lock, so calls after creation return at once without
        // taking the class lock.
        if (instance == null) {
            synchronized (ApiRepository.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance; the thread that enters second finds the
                // field set and reuses it.
                if (instance == null) {
                    instance = new ApiRepository(api, preferences);
                }
            }
        }
        return instance;
    }

    /**
     * Clears the shared reference so the next getInstance builds a fresh repository from its new
     * arguments. Holders of the old object keep using it, since nothing is closed or reset here.
     */
    public static void destroyInstance() {
        instance = null;
    }

    /**
     * Volatile, so a thread that reads it outside the lock in getInstance sees a fully built
     * repository once the reference is non-null.
     */
    public static volatile ApiRepository instance = null;

    @Override
    public void saveToken(@Nullable String token) {
        // Token, phone, family id, language, Wi-Fi name and password are each passed through with
        // their @Nullable values unchecked, so any handling of null belongs to preferences.
        preferences.saveToken(token);
    }

    @Override
    public String getToken() {
        return preferences.getToken();
    }

    @Override
    public void saveMobilePhone(@Nullable String mobilePhone) {
        preferences.saveMobilePhone(mobilePhone);
    }

    @Override
    public String getMobilePhone() {
        return preferences.getMobilePhone();
    }

    @Override
    public void saveNowFamilyId(@Nullable Integer familyId) {
        preferences.saveNowFamilyId(familyId);
    }

    @Override
    public Integer getNowFamilyId() {
        // The boxed Integer from preferences is returned as is; unboxing it into an int throws a
        // NullPointerException if it is null.
        return preferences.getNowFamilyId();
    }

    @Override
    public void saveLanguage(@Nullable String language) {
        preferences.saveLanguage(language);
    }

    @Override
    public String getLanguage() {
        return preferences.getLanguage();
    }


    @Override
    public void savePrivacyChecked(boolean checked) {
        // Stored as a primitive boolean, unlike the nullable string settings, so there is no null
        // state to forward.
        preferences.savePrivacyChecked(checked);
    }

    @Override
    public boolean getPrivacyChecked() {
        return preferences.getPrivacyChecked();
    }

    //wifi名称
    @Override
    public void saveWifiName(@Nullable String name) {
        // The Wi-Fi name and password are separate entries; saving one here does not touch the
        // other.
        preferences.saveWifiName(name);
    }

    @Override
    public String getWifiName() {
        return preferences.getWifiName();
    }

    //wifi密码
    @Override
    public void saveWifiPasswd(@Nullable String name) {
        preferences.saveWifiPasswd(name);
    }

    @Override
    public String getWifiPasswd() {
        return preferences.getWifiPasswd();
    }

    @Override
    public void saveMemberId(int memberId) {
        // The member id is a primitive int in both directions, so any default for a missing value
        // comes from preferences, not from this class.
        preferences.saveMemberId(memberId);
    }

    @Override
    public int getMemberId() {
        return preferences.getMemberId();
    }

    @Override
    public Observable<BaseResponse<LoginEntity>> loginPost(RequestBody requestBody) {
        // The request body is built by the caller and sent untouched. The LoginEntity returned is
        // not stored here, so keeping its token takes a separate saveToken call by the caller.
        return api.loginPost(requestBody);
    }

    @Override
    public Observable<BaseResponse> logoutPost(@Nullable String systemName) {
        // A raw BaseResponse with no type argument is returned, so no typed payload is declared;
        // the same holds for the other set, modify, delete and put calls that return raw
        // BaseResponse.
        return api.logoutPost(systemName);
    }

    @Override
    public Observable<BaseResponse> logoffPost(boolean confirmed) {
        return api.logoffPost(confirmed);
    }

    /**
     * areaCode may be null and is passed through; phone and type go unchanged in the order
     * ApiService declares.
     */
    @Override
    public Observable<BaseResponse<String>> phoneCodeGet(String phone, Integer type, @Nullable String areaCode) {
        return api.phoneCodeGet(phone, type, areaCode);
    }

    @Override
    public Observable<BaseResponse<List<HomeEntity>>> spaceListGet(int familyId, int userId) {
        return api.spaceListGet(familyId, userId);
    }

    @Override
    public Observable<BaseResponse<UserInfoEntity>> userInfoGet() {
        return api.userInfoGet();
    }

    @Override
    public Observable<BaseResponse<List<DeviceEntity>>> deviceListGet(int spaceId, int roomId) {
        return api.deviceListGet(spaceId, roomId);
    }

    @Override
    public Observable<BaseResponse<MessageEntity<MessageReadEntity>>> messageAlarmHandledMessageGet(int page, int pageSize, int spaceId) {
        // Paging arguments are forwarded in the order page, pageSize, spaceId. The handled and
        // pending alarm lists differ only in the entity that MessageEntity wraps.
        return api.messageAlarmHandledMessageGet( page,pageSize, spaceId);
    }

    @Override
    public Observable<BaseResponse<MessageEntity<MessageNotifyEntity>>> messageAlarmPageListGet(int page, int pageSize, int spaceId) {
        return api.messageAlarmPageListGet(page, pageSize, spaceId);
    }

    @Override
    public Observable<BaseResponse<MessageEntity<MessageSystemEntity>>> messagePageListGet(int page, int pageSize) {
        // System messages take no spaceId, unlike the two alarm lists above.
        return api.messagePageListGet(page, pageSize);
    }

    @Override
    public Observable<BaseResponse<List<ConsumableSummaryDateEntity>>> consumableSummaryConsumeGet(int spaceId, int dateType, int categoryId, int deviceId) {
        // All four ids are passed by position and share the int type, so a swapped order would
        // still compile; keep the order ApiService declares.
        return api.consumableSummaryConsumeGet(spaceId, dateType, categoryId, deviceId);
    }

    @Override
    public Observable<BaseResponse<SoapDispenserEntity>> deviceSoapDispenserDetailGet(int deviceId) {
        return api.deviceSoapDispenserDetailGet(deviceId);
    }

    @Override
    public Observable<BaseResponse<SoapDispenser01Entity>> deviceSoapDispenser056DetailGet(int id) {
        // The 056 and ODM soap dispenser variants both return SoapDispenser01Entity, so the same
        // code can handle their results, while the base soap dispenser uses SoapDispenserEntity.
        return api.deviceSoapDispenser056DetailGet(id);
    }

    @Override
    public Observable<BaseResponse<SoapDispenser01Entity>> deviceSoapDispenserODMDetailGet(int id) {
        return api.deviceSoapDispenserODMDetailGet(id);
    }

    @Override
    public Observable<BaseResponse<InductionPaperBoxEntity>> deviceInductionPaperBoxDetailGet(int deviceId) {
        return api.deviceInductionPaperBoxDetailGet(deviceId);
    }

    @Override
    public Observable<BaseResponse<ZMInductionPaperBoxEntity>> deviceZMInductionPaperBoxDetail(int deviceId) {
        return api.deviceZMInductionPaperBoxDetail(deviceId);
    }

    @Override
    public Observable<BaseResponse<HandDryerDeviceEntity>> deviceHandDryerDetailGet(int deviceId) {
        return api.deviceHandDryerDetailGet(deviceId);
    }

    @Override
    public Observable<BaseResponse<PaperBoxModuleEntity>> devicePaperBoxModuleDetailGet(int deviceId) {
        return api.devicePaperBoxModuleDetailGet(deviceId);
    }

    @Override
    public Observable<BaseResponse<AromatherapyEntity>> deviceAromatherapyDetailGet(int deviceId) {
        return api.deviceAromatherapyDetailGet(deviceId);
    }

    @Override
    public Observable<BaseResponse<PaperBoxModuleEntity>> devicePaperBoxModule002DetailGet(int deviceId) {
        // The 002 paper box module reuses the PaperBoxModuleEntity type of
        // devicePaperBoxModuleDetailGet, but its settings go through its own call,
        // devicePaperBoxModule002SendSet.
        return api.devicePaperBoxModule002DetailGet(deviceId);
    }

    @Override
    public Observable<BaseResponse> messageSetProcessPut(int messageId, int userId, int valueop) {
        // Three ints in a row with valueop last; the compiler cannot catch a swap, so the order
        // must match ApiService.
        return api.messageSetProcessPut(messageId, userId, valueop);
    }

    @Override
    public Observable<BaseResponse> messageSetRead(RequestBody body) {
        return api.messageSetRead(body);
    }

    @Override
    public Observable<BaseResponse<DeviceLogEntity>> deviceLogListGet(int deviceId, int page, int pageSize) {
        return api.deviceLogListGet(deviceId, page, pageSize);
    }

    @Override
    public Observable<BaseResponse> deviceModifyPost(RequestBody body) {
        return api.deviceModifyPost(body);
    }

    @Override
    public Observable<BaseResponse<HomeEntity>> spaceAddPost(RequestBody body) {
        return api.spaceAddPost(body);
    }

    @Override
    public Observable<BaseResponse> spaceModifyPost(RequestBody body) {
        return api.spaceModifyPost(body);
    }

    @Override
    public Observable<BaseResponse> deviceAddPost(RequestBody requestBody) {
        return api.deviceAddPost(requestBody);
    }

    @Override
    public Observable<BaseResponse> devicePaperBoxModuleSendSet(RequestBody body) {
        // Each SendSet method pushes a caller-built settings body for one device family. There is
        // no shared send method, so each device type has its own pair of detail and send calls
        // here and in ApiService.
        return api.devicePaperBoxModuleSendSet(body);
    }

    @Override
    public Observable<BaseResponse> devicePaperBoxModule002SendSet(RequestBody body) {
        return api.devicePaperBoxModule002SendSet(body);
    }

    @Override
    public Observable<BaseResponse> deviceHandDryerSendSet(RequestBody body) {
        return api.deviceHandDryerSendSet(body);
    }

    @Override
    public Observable<BaseResponse> deviceInductionPaperBoxSendSet(RequestBody body) {
        return api.deviceInductionPaperBoxSendSet(body);
    }

    @Override
    public Observable<BaseResponse> deviceZMInductionPaperBoxSendSet(RequestBody body) {
        return api.deviceZMInductionPaperBoxSendSet(body);
    }

    @Override
    public Observable<BaseResponse> deviceAromatherapySendSet(RequestBody body) {
        return api.deviceAromatherapySendSet(body);
    }

    @Override
    public Observable<BaseResponse<ZMAromatherapyEntity>> deviceZMAromatherapyDetailGet(int deviceId) {
        return api.deviceZMAromatherapyDetailGet(deviceId);
    }


    @Override
    public Observable<BaseResponse> deviceZMAromatherapySendSet(RequestBody body) {
        return api.deviceZMAromatherapySendSet(body);
    }

    @Override
    public Observable<BaseResponse> deviceSoapDispenserSendSet(RequestBody body) {
        return api.deviceSoapDispenserSendSet(body);
    }

        @Override
    public Observable<BaseResponse> deviceSoapDispenser056SendSet(RequestBody body) {
        return api.deviceSoapDispenser056SendSet(body);
    }

    @Override
    public Observable<BaseResponse> deviceSoapDispenserODMSendSet(RequestBody body) {
        return api.deviceSoapDispenserODMSendSet(body);
    }

    @Override
    public Observable<BaseResponse> spaceRoomModifyPost(RequestBody body) {
        return api.spaceRoomModifyPost(body);
    }

    @Override
    public Observable<BaseResponse> spaceRoomDelete(int roomId) {
        return api.spaceRoomDelete(roomId);
    }

    @Override
    public Observable<BaseResponse> spaceRoomEditPost(RequestBody body) {
        return api.spaceRoomEditPost(body);
    }

    @Override
    public Observable<BaseResponse<RoomEntity>> spaceRoomAddPost(RequestBody body) {
        // Unlike the room modify and edit calls, adding a room returns the created RoomEntity,
        // just as adding a space returns a HomeEntity.
        return api.spaceRoomAddPost(body);
    }

    @Override
    public Observable<BaseResponse> spaceUserDelete(int roomId, int memberId) {
        // roomId is forwarded first and memberId second, exactly as received.
        return api.spaceUserDelete(roomId, memberId);
    }

    @Override
    public Observable<BaseResponse> spaceQuitPut(int spaceId) {
        return api.spaceQuitPut(spaceId);
    }

    @Override
    public Observable<BaseResponse> spaceDelete(int spaceId) {
        return api.spaceDelete(spaceId);
    }

    @Override
    public Observable<BaseResponse<SpaceMemberPermissionEntity>> spaceUserRoomGrantGet(int memberId, int spaceId) {
        return api.spaceUserRoomGrantGet(memberId, spaceId);
    }

    @Override
    public Observable<BaseResponse> spaceUserRoomGrantPut(RequestBody body) {
        return api.spaceUserRoomGrantPut(body);
    }

    @Override
    public Observable<BaseResponse<DeviceUpdateEntity>> deviceCheckUpdateGet(int deviceId) {
        return api.deviceCheckUpdateGet(deviceId);
    }

    @Override
    public Observable<BaseResponse> deviceSyncUpdatePut(int deviceId, @Nullable String version) {
        // version may be null and is forwarded without a check.
        return api.deviceSyncUpdatePut(deviceId, version);
    }

    @Override
    public Observable<BaseResponse<UserSettingEntity>> userSettingGet() {
        return api.userSettingGet();
    }

    @Override
    public Observable<BaseResponse> userSettingUpdatePut(RequestBody body) {
        return api.userSettingUpdatePut(body);
    }

    @Override
    public Observable<BaseResponse> userModifyPost(RequestBody body) {
        return api.userModifyPost(body);
    }

    @Override
    public Observable<BaseResponse> accountPushTokenUpdatePost(RequestBody body) {
        return api.accountPushTokenUpdatePost(body);
    }

    @Override
    public Observable<BaseResponse> spaceEditPost(RequestBody body) {
        return api.spaceEditPost(body);
    }

    @Override
    public Observable<BaseResponse<List<String>>> deviceAvailable(RequestBody body) {
        // Returns a list of strings for the caller's request body; nothing here filters or maps
        // it.
        return api.deviceAvailable(body);
    }

    @Override
    public Observable<BaseResponse<List<DevicePositionEntity>>> devicePositionPost(RequestBody body) {
        return api.devicePositionPost(body);
    }


    @Override
    public Observable<BaseResponse> spaceUserAccpetPut(int spaceId, int userId) {
        return api.spaceUserAccpetPut(spaceId, userId);
    }

    @Override
    public Observable<BaseResponse<AppVersionUpdateEntity>> scaffoldCheckAppUpdate() {
        return api.scaffoldCheckAppUpdate();
    }

    @Override
    public Observable<BaseResponse<List<SpaceMemberEntity>>> spaceUserListGet(int spaceId) {
        return api.spaceUserListGet(spaceId);
    }

    @Override
    public Observable<BaseResponse<ResourceUploadEntity>> resourceUploadPost(MultipartBody.Part file, int serviceCode, String phoneNumber) {
        // The multipart part is built by the caller; serviceCode and phoneNumber are forwarded
        // with it as given, and no other fields are added here.
        return api.resourceUploadPost(file, serviceCode, phoneNumber);
    }

    @Override
    public Observable<BaseResponse<List<ConsumableDeviceCategoryEntity>>> consumableSummaryDeviceCategoryGet(int spaceId) {
        return api.consumableSummaryDeviceCategoryGet(spaceId);
    }

    @Override
    public Observable<BaseResponse<List<ConsumableSummaryDeviceEntity>>> consumableSummaryDeviceGet(int spaceId, int deviceType, String calculType, int pageNum, int pageSize) {
        // calculType is a String while the other four are ints; pageNum and pageSize come last.
        return api.consumableSummaryDeviceGet(spaceId, deviceType, calculType, pageNum, pageSize);
    }

    @Override
    public Observable<BaseResponse> deviceDelete(int deviceId) {
        return api.deviceDelete(deviceId);
    }

    @Override
    public Observable<BaseResponse<List<GoodsInfoEntity>>> goodsConsumableUserList() {
        return api.goodsConsumableUserList();
    }

    @Override
    public Observable<BaseResponse<List<GoodsInfoEntity>>> goodsConsumableDeviceUsableList(int deviceId) {
        return api.goodsConsumableDeviceUsableList(deviceId);
    }

    @Override
    public Observable<BaseResponse> goodsConsumableUserDelete(int id) {
        return api.goodsConsumableUserDelete(id);
    }

    @Override
    public Observable<BaseResponse> goodsConsumableUserModify(RequestBody requestBody) {
        return api.goodsConsumableUserModify(requestBody);
    }

    @Override
    public Observable<BaseResponse> goodsConsumableUserAdd(RequestBody requestBody) {
        return api.goodsConsumableUserAdd(requestBody);
    }

    @Override
    public Observable<BaseResponse<List<Integer>>> deviceUserUnusableCategoryListGet() {
        // Takes no arguments and returns a list of integers straight from the api.
        return api.deviceUserUnusableCategoryListGet();
    }

    @Override
    public Observable<BaseResponse> scaffoldVeryCodeCheck(String phoneNumber, int codeType, int spaceId, String emailCode) {
        // The four arguments are forwarded in order. spaceId is an int and phoneNumber and
        // emailCode are strings, so only the two strings could be swapped without a compile error.
        return api.scaffoldVeryCodeCheck(phoneNumber, codeType, spaceId, emailCode);
    }
}
