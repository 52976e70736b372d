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

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * home 模块接口
 */
public interface HomeApiService {

    /*****************************************************************************/
    /***************************************登录*********************************/
    /*****************************************************************************/

    /**
     * 密码登录接口
     *
     * @param body
     * @return LoginEntity
     */
    @POST("api/Account/LoginAndPwd")
    Observable<BaseResponse<LoginEntity>> loginPost(@Body RequestBody body);

    /**
     * 发送验证码
     *
     * @param phone 身份标识
     * @param type  验证码类型
     * @param alias 别名
     * @return
     */
    @GET("api/Scaffold/VerifyCode/Send?ClientType=1")
    Observable<BaseResponse<String>> phoneCodeGet(@Query("IdentityName") String phone, @Query("VerifyType") Integer type, @Query("Alias") String alias);

    /**
     * 校验验证码(不消耗验证码)
     */
    @GET("api/Scaffold/VerifyCode/Check")
    Observable<BaseResponse> scaffoldVeryCodeCheck(@Query("IdentityName") String identityName, @Query("VerifyType") int type, @Query("ClientType") int clientType, @Query("VerifyCode") String code);

    /**
     * 推送token更新
     *
     * @param body 推送token等信息
     * @return
     */
    @POST("api/Account/PushToken/Update")
    Observable<BaseResponse> accountPushTokenUpdatePost(@Body RequestBody body);

    /**
     * 退出登录
     *
     * @param pushToken
     * @return BaseResponse
     */
    @POST("api/Account/Logout")
    Observable<BaseResponse> logoutPost(@Query("pushToken") String pushToken);

    /**
     * 注销账号
     *
     * @return BaseResponse
     */
    @POST("api/Account/Logoff")
    Observable<BaseResponse> logoffPost(@Query("quickly") boolean quickly);

    /**
     * 获取用户信息
     *
     * @return UserInfoEntity
     */
    @GET("api/User/Info")
    Observable<BaseResponse<UserInfoEntity>> userInfoGet();

    /**
     * 获取用户设置
     *
     * @return UserSettingEntity
     */
    @GET("api/User/Setting")
    Observable<BaseResponse<UserSettingEntity>> userSettingGet();

    /**
     * 设置用户设置更新
     *
     * @param body
     * @return
     */
    @PUT("api/User/Setting/Update")
    Observable<BaseResponse> userSettingUpdatePut(@Body RequestBody body);

    /**
     * 修改用户信息
     *
     * @return BaseResponse
     */
    @POST("api/User/Modify")
    Observable<BaseResponse> userModifyPost(@Body RequestBody body);

    /*****************************************************************************/
    /***************************************空间*********************************/
    /*****************************************************************************/

    /**
     * 获取空间列表
     *
     * @return List<HomeEntity>
     */
    @GET("api/Space/List")
    Observable<BaseResponse<List<HomeEntity>>> spaceListGet(@Query("SpaceId") int spaceId, @Query("LayerLevel") int layerLevel);

    /**
     * 添加新空间
     *
     * @return HomeEntity
     */
    @POST("api/Space/Add")
    Observable<BaseResponse<HomeEntity>> spaceAddPost(@Body RequestBody body);

    /**
     * 添加新房间
     *
     * @return RoomEntity
     */
    @POST("api/Space/Room/Add")
    Observable<BaseResponse<RoomEntity>> spaceRoomAddPost(@Body RequestBody body);

    /**
     * 修改房间
     *
     * @return BaseResponse
     */
    @POST("api/Space/Room/Modify")
    Observable<BaseResponse> spaceRoomModifyPost(@Body RequestBody body);

    /**
     * 房间排序 [{roomId, roomOrder}]
     */
    @POST("api/Space/Room/Edit")
    Observable<BaseResponse> spaceRoomEditPost(@Body RequestBody body);

    /**
     * 编辑空间
     *
     * @param body
     * @return
     */
    @POST("api/Space/Edit")
    Observable<BaseResponse> spaceEditPost(@Body RequestBody body);

    /**
     * 修改空间
     *
     * @return BaseResponse
     */
    @POST("api/Space/Modify")
    Observable<BaseResponse> spaceModifyPost(@Body RequestBody body);

    /**
     * 删除空间
     *
     * @return BaseResponse
     */
    @DELETE("api/Space/Delete")
    Observable<BaseResponse> spaceDelete(@Query("spaceId") int spaceId);

    /**
     * 删除房间
     *
     * @return BaseResponse
     */
    @DELETE("api/Space/Room/Delete")
    Observable<BaseResponse> spaceRoomDelete(@Query("roomId") int roomId);


    /**
     * 获取空间成员信息
     *
     * @return List<SpaceMemberEntity>
     */
    @GET("api/Space/User/List")
    Observable<BaseResponse<List<SpaceMemberEntity>>> spaceUserListGet(@Query("spaceId") int spaceId);

    /**
     * 删除空间成员
     *
     * @return BaseResponse
     */
    @DELETE("api/Space/User/Delete")
    Observable<BaseResponse> spaceUserDelete(@Query("memberId") int memberId, @Query("spaceId") int spaceId, @Query("version") int version);

    /**
     * 接收空间成员邀请
     *
     * @return BaseResponse
     */
    @PUT("api/Space/User/Accpet")
    Observable<BaseResponse> spaceUserAccpetPut(@Query("inviterId") int inviterId, @Query("spaceId") int spaceId, @Query("version") int version);

    /**
     * 脱离空间
     *
     * @return BaseResponse
     */
    @PUT("api/Space/Quit")
    Observable<BaseResponse> spaceQuitPut(@Query("spaceId") int spaceId);

    /**
     * 获取空间成员房间授权情况
     *
     * @return SpaceMemberPermissionEntity
     */
    @GET("api/Space/User/RoomGrant")
    Observable<BaseResponse<SpaceMemberPermissionEntity>> spaceUserRoomGrantGet(@Query("memberId") int memberId, @Query("spaceId") int spaceId);

    /**
     * 修改空间成员房间授权情况
     *
     * @return BaseResponse
     */
    @PUT("api/Space/User/RoomGrant")
    Observable<BaseResponse> spaceUserRoomGrantPut(@Body RequestBody body);

    /*****************************************************************************/
    /***************************************设备*********************************/
    /*****************************************************************************/

    /**
     * 获取设备列表
     *
     * @return List<DeviceEntity>
     */
    @GET("api/Device/List")
    Observable<BaseResponse<List<DeviceEntity>>> deviceListGet(@Query("SpaceId") int spaceId, @Query("RoomId") int roomId);

    /**
     * 绑定设备
     *
     * @return BaseResponse
     */
    @POST("api/Device/Add")
    Observable<BaseResponse> deviceAddPost(@Body RequestBody body);

    /**
     * 编辑设备
     *
     * @return BaseResponse
     */
    @POST("api/Device/Modify")
    Observable<BaseResponse> deviceModifyPost(@Body RequestBody body);

    /**
     * 获取设备位置
     *
     * @return List<DevicePositionEntity>
     */
    @POST("api/Device/Position")
    Observable<BaseResponse<List<DevicePositionEntity>>> devicePositionPost(@Body RequestBody body);

    /**
     * 同步设备更新
     *
     * @return BaseResponse
     */
    @PUT("api/Device/SyncUpdate")
    Observable<BaseResponse> deviceSyncUpdatePut(@Query("deviceId") int deviceId, @Query("version") String version);

    /**
     * 删除设备
     *
     * @return BaseResponse
     */
    @DELETE("api/Device/Delete")
    Observable<BaseResponse> deviceDelete(@Query("deviceId") int deviceId);

    /**
     * 检测设备更新
     *
     * @return DeviceUpdateEntity
     */
    @GET("api/Device/CheckUpdate")
    Observable<BaseResponse<DeviceUpdateEntity>> deviceCheckUpdateGet(@Query("deviceId") int deviceId);

    /*****************************************************************************/
    /*************************************智能纸巾盒*******************************/
    /*****************************************************************************/

    /**
     * 获取纸巾盒模块002
     *
     * @return PaperBoxModuleEntity
     */
    @GET("api/Device/PaperBoxMoudle/002/Detail")
    Observable<BaseResponse<PaperBoxModuleEntity>> devicePaperBoxModule002DetailGet(@Query("deviceId") int deviceId);

    /**
     * 设置纸巾盒模块002
     *
     * @return BaseResponse
     */
    @POST("api/Device/PaperBoxMoudle/002/SendSet")
    Observable<BaseResponse> devicePaperBoxModule002SendSet(@Body RequestBody body);

    /**
     * 获取纸巾盒模块
     *
     * @return PaperBoxModuleEntity
     */
    @GET("api/Device/PaperBoxMoudle/Detail")
    Observable<BaseResponse<PaperBoxModuleEntity>> devicePaperBoxModuleDetailGet(@Query("deviceId") int deviceId);

    /**
     * 设置纸巾盒模块
     *
     * @return BaseResponse
     */
    @POST("api/Device/PaperBoxMoudle/SendSet")
    Observable<BaseResponse> devicePaperBoxModuleSendSet(@Body RequestBody body);
    /*****************************************************************************/
    /*************************************感应纸巾盒*******************************/
    /*****************************************************************************/

    /**
     * 获取感应纸巾盒
     *
     * @return InductionPaperBoxEntity
     */
    @GET("api/Device/InductionPaperBox/Detail")
    Observable<BaseResponse<InductionPaperBoxEntity>> deviceInductionPaperBoxDetailGet(@Query("deviceId") int deviceId);

    /**
     * 设置感应纸巾盒
     *
     * @return BaseResponse
     */
    @POST("api/Device/InductionPaperBox/SendSet")
    Observable<BaseResponse> deviceInductionPaperBoxSendSet(@Body RequestBody body);
    /*****************************************************************************/
    /*************************************感应纸巾盒ZM*******************************/
    /*****************************************************************************/

    /**
     * 获取感应纸巾盒ZM
     *
     * @return ZMInductionPaperBoxEntity
     */
    @GET("api/Device/InductionPaperBox/ZM/Detail")
    Observable<BaseResponse<ZMInductionPaperBoxEntity>> deviceZMInductionPaperBoxDetail(@Query("deviceId") int deviceId);

    /**
     * 设置感应纸巾盒ZM
     *
     * @return BaseResponse
     */
    @POST("api/Device/InductionPaperBox/ZM/SendSet")
    Observable<BaseResponse> deviceZMInductionPaperBoxSendSet(@Body RequestBody body);
    /*****************************************************************************/
    /*************************************消耗品用量*******************************/
    /*****************************************************************************/


    /**
     * 消耗品汇总列表
     *
     * @return List<ConsumableSummaryDeviceEntity>
     */

    @GET("api/Summary/DeviceV2")
    Observable<BaseResponse<List<ConsumableSummaryDeviceEntity>>> consumableSummaryDeviceGet(@Query("SpaceId") int spaceId,
                                                                                               @Query("DeviceCategoryId") int deviceCategoryId,
                                                                                               @Query("GoodsWithUnitCategoryId") String GoodsWithUnitCategoryId,
                                                                                               @Query("StartTimeStamp") int startTimeStamp,
                                                                                               @Query("EndTimeStamp") int endTimeStamp);


    /**
     * 消耗按照日期汇总
     *
     * @return List<ConsumableSummaryDateEntity>
     */

    @GET("api/Summary/ConsumeV2")
    Observable<BaseResponse<List<ConsumableSummaryDateEntity>>> consumableSummaryConsumeGet(@Query("SpaceId") int spaceId,
                                                                                               @Query("GoodsCategoryId") int deviceCategoryId,
                                                                                               @Query("StartTimeStamp") int startTimeStamp,
                                                                                               @Query("EndTimeStamp") int endTimeStamp);

    /**
     * 消耗按照设备分类汇总
     *
     * @return List<ConsumableDeviceCategoryEntity>
     */

    @GET("api/Summary/DeviceCategory/ConsumeListV2")
    Observable<BaseResponse<List<ConsumableDeviceCategoryEntity>>> consumableSummaryDeviceCategoryGet(@Query("SpaceId") int spaceId);
    /*****************************************************************************/
    /*************************************设备自定义*******************************/
    /*****************************************************************************/

    /**
     * 工具-可用列表
     *
     * @return List<String>
     */
    @POST("api/Device/Available")
    Observable<BaseResponse<List<String>>> deviceAvailable(@Body RequestBody body);

    /**
     * 自定义常用耗材列表
     *
     * @return List<GoodsInfoEntity>
     */
    @GET("api/Goods/Consumable/User/List")
    Observable<BaseResponse<List<GoodsInfoEntity>>> goodsConsumableUserList();

    /**
     * 修改自定义常用耗材
     *
     * @return BaseResponse<>
     */
    @POST("api/Goods/Consumable/User/Modify")
    Observable<BaseResponse> goodsConsumableUserModify(@Body RequestBody body);

    /**
     * 删除自定义常用耗材
     *
     * @return BaseResponse<>
     */
    @DELETE("api/Goods/Consumable/User/Delete")
    Observable<BaseResponse> goodsConsumableUserDelete(@Query("goodsId") int goodsId);

    /**
     * 添加自定义常用耗材
     *
     * @return BaseResponse<>
     */
    @POST("api/Goods/Consumable/User/Add")
    Observable<BaseResponse> goodsConsumableUserAdd(@Body RequestBody body);

    /**
     * 查询设备可设置的商品列表
     *
     * @return List<GoodsInfoEntity>
     */
    @GET("api/Goods/Consumable/Device/UsableList")
    Observable<BaseResponse<List<GoodsInfoEntity>>> goodsConsumableDeviceUsableList(@Query("deviceCategoryId") int deviceCategoryId);

    /*****************************************************************************/
    /*************************************干手器******************************/
    /****************************************************************************/

    /**
     * 获取干手器
     *
     * @param deviceId
     * @return
     */
    @GET("api/Device/HandDryer/Detail")
    Observable<BaseResponse<HandDryerDeviceEntity>> deviceHandDryerDetailGet(@Query("deviceId") int deviceId);


    /**
     * 设置干手器
     *
     * @return
     */
    @POST("api/Device/HandDryer/SendSet")
    Observable<BaseResponse> deviceHandDryerSendSet(@Body RequestBody body);


    /*****************************************************************************/
    /*************************************智能洗手液******************************/
    /****************************************************************************/

    /**
     * 获取智能洗手液
     *
     * @param deviceId
     * @return
     */
    @GET("api/Device/SoapDispenser/Detail")
    Observable<BaseResponse<SoapDispenserEntity>> deviceSoapDispenserDetailGet(@Query("deviceId") int deviceId);


    /**
     * 设置智能洗手液
     *
     * @return
     */
    @POST("api/Device/SoapDispenser/SendSet")
    Observable<BaseResponse> deviceSoapDispenserSendSet(@Body RequestBody body);
    /*****************************************************************************/
    /*************************************智能洗手液ODM******************************/
    /****************************************************************************/

    /**
     * 获取智能洗手液 ODM
     *
     * @param deviceId
     * @return
     */
    @GET("api/Device/SoapDispenser/ODM/Detail")
    Observable<BaseResponse<SoapDispenser01Entity>> deviceSoapDispenserODMDetailGet(@Query("deviceId") int deviceId);

    /**
     * 设置智能洗手液 ODM
     *
     * @return
     */
    @POST("api/Device/SoapDispenser/ODM/SendSet")
    Observable<BaseResponse> deviceSoapDispenserODMSendSet(@Body RequestBody body);
    /*****************************************************************************/
    /*************************************智能洗手液056******************************/
    /****************************************************************************/

    /**
     * 获取智能洗手液056
     *
     * @param deviceId
     * @return
     */
    @GET("api/Device/SoapDispenser/056/Detail")
    Observable<BaseResponse<SoapDispenser01Entity>> deviceSoapDispenser056DetailGet(@Query("deviceId") int deviceId);

    /**
     * 设置智能洗手液056
     *
     * @return
     */
    @POST("api/Device/SoapDispenser/056/SendSet")
    Observable<BaseResponse> deviceSoapDispenser056SendSet(@Body RequestBody body);
    /*****************************************************************************/
    /*************************************版本更新******************************/
    /****************************************************************************/

    /**
     * 检测app更新
     *
     * @return BaseResponse<AppVersionUpdateEntity>
     */
    @GET("api/Scaffold/CheckAppUpdate")
    Observable<BaseResponse<AppVersionUpdateEntity>> scaffoldCheckAppUpdate(@Query("clientType") int clientType);

    /*****************************************************************************/
    /*************************************用户自定义******************************/
    /****************************************************************************/

    /**
     * 查看用户自定义的设备显示操作类型列表
     *
     * @return
     */
    @GET("api/Device/UserUnusable/CategoryList")
    Observable<BaseResponse<List<Integer>>> deviceUserUnusableCategoryListGet();

    /*****************************************************************************/
    /*************************************香薰机******************************/
    /****************************************************************************/

    /**
     * 获取智能香薰机
     *
     * @param deviceId
     * @return
     */
    @GET("api/Device/Aromatherapy/Detail")
    Observable<BaseResponse<AromatherapyEntity>> deviceAromatherapyDetailGet(@Query("deviceId") int deviceId);

    /**
     * 设置智能香薰机
     * @return
     */
    @POST("api/Device/Aromatherapy/SendSet")
    Observable<BaseResponse> deviceAromatherapySendSet(@Body RequestBody body);

    /*****************************************************************************/
    /*************************************香薰机----ZM******************************/
    /****************************************************************************/

    /**
     * 获取智能香薰机ZM
     * @param deviceId
     * @return
     */
    @GET("api/Device/Aromatherapy/ZM/Detail")
    Observable<BaseResponse<ZMAromatherapyEntity>> deviceZMAromatherapyDetailGet(@Query("deviceId") int deviceId);


    /**
     * 设置智能香薰机ZM
     * @return
     */
    @POST("api/Device/Aromatherapy/ZM/SendSet")
    Observable<BaseResponse> deviceZMAromatherapySendSet(@Body RequestBody body);

    /**
     * 资源上传接口
     * @return
     */
    @Multipart
    @POST("api/Scaffold/Resource/Upload")
    Observable<BaseResponse<ResourceUploadEntity>> resourceUploadPost(@Part MultipartBody.Part requestFile, @Part("ResourceCategory") int resourceCategory, @Part("ResourceName") String resourceName);

    /*****************************************************************************/
    /*************************************消息中心******************************/
    /****************************************************************************/
    /**
     * 消息列表-系统通知
     * @return
     */
    @GET("api/Message/PageList")
    Observable<BaseResponse<MessageEntity<MessageSystemEntity>>> messagePageListGet(@Query("PageIndex") int index, @Query("PageSize") int size);
    
    /**
     * 消息列表-待处理报警
     * @return
     */
    @GET("api/Message/Alarm/PageList")
    Observable<BaseResponse<MessageEntity<MessageNotifyEntity>>> messageAlarmPageListGet(@Query("SpaceId") int spaceId, @Query("PageIndex") int index, @Query("PageSize") int size);

    /**
     * 设置消息的处理阶段
     * @return
     */
    @PUT("api/Message/SetProcess")
    Observable<BaseResponse> messageSetProcessPut(@Query("messageId") int messageId, @Query("deviceId") int deviceId, @Query("step") int step);

    /**
     * 设置消息已读
     * @param body
     * @return
     */
    @PUT("api/Message/SetRead")
    Observable<BaseResponse> messageSetRead(@Body RequestBody body);

    /**
     * 消息列表-已处理的报警详情
     * @param spaceId
     * @param index
     * @param size
     * @return
     */
    @GET("api/Message/Alarm/HandledMessage")
    Observable<BaseResponse<MessageEntity<MessageReadEntity>>> messageAlarmHandledMessageGet(@Query("SpaceId") int spaceId, @Query("PageIndex") int index, @Query("PageSize") int size);

    /*****************************************************************************/
    /*************************************操作纪录******************************/
    /****************************************************************************/

    /**
     * 获取设备操作纪录
     * @return
     */
    @GET("api/Device/Log/List")
    Observable<BaseResponse<DeviceLogEntity>> deviceLogListGet(@Query("DeviceId") int deviceId, @Query("PageIndex") int index, @Query("PageSize") int size);
}
