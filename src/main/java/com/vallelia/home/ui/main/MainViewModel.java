/*
 * Bridges app-wide Messenger events to the main screen. The constructor registers listeners for a
 * notification click, an unread-count change and a space change, and republishes each as a
 * SingleLiveEvent that MainActivity observes. A space change also requests the message list for
 * that space, and its total count replaces messageNumber. Separately, requestUserSettingGet loads
 * the user settings and compares their language with the locally stored one. When the two differ,
 * it puts the settings back with the local language.
 */
package com.vallelia.home.ui.main;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.vallelia.common_base.base.BaseViewModel;
import com.vallelia.common_base.http.BaseResponse;
import com.vallelia.common_base.utils.language.LanguageType;
import com.vallelia.home.entity.MessageEntity;
import com.vallelia.home.entity.MessageNotifyEntity;
import com.vallelia.home.entity.UserSettingEntity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.ApiRepository;
import com.google.gson.Gson;
import unnamed.Messenger;
import unnamed.ResultSubscriber;
import unnamed.RxTransformers;
import unnamed.SingleLiveEvent;

public class MainViewModel extends BaseViewModel<ApiRepository> {
    /**
     * Seeded with 0 in the constructor. Both the Messenger count listener and the message list
     * request write to it, and the latest write wins.
     */
    public SingleLiveEvent<Integer> messageNumber = new SingleLiveEvent<>();


    /**
     * 用户设置信息
     */
    public ObservableField<UserSettingEntity> userSetting = new ObservableField<>();

    public SingleLiveEvent<Bundle> spaceBundle = new SingleLiveEvent<>();


    public SingleLiveEvent<Boolean> notificationClick = new SingleLiveEvent<>();

    public MainViewModel(@NonNull Application application,ApiRepository repository) {
        super(application,repository);
        messageNumber.setValue(0);
        // Registering in the constructor means the listeners are active from the moment the
        // ViewModel is created, keyed by this instance.
        messengerRegister();
    }

    private void messengerRegister() {
        /*
         * 通知点击事件监听
         */
        Messenger.getDefault().register(this, "token_notification_custom_click", () -> {
            // Emits without a value, since MainActivity only needs the event.
            notificationClick.call();
        });
        /*
         * 消息列表未读消息总数监听
         */
        Messenger.getDefault().register(this, "token_notification_total_count_change", Integer.class, number -> {
            messageNumber.setValue(number);
        });
        /*
         * 空间切换监听
         */
        Messenger.getDefault().register(this, "token_now_space_change", Bundle.class, bundle -> {
            spaceBundle.setValue(bundle);
            // A bundle without "spaceId" requests space 0.
            requestMessageAlarmPageListGet(bundle.getInt("spaceId",0));
        });
    }

    /**
     * 获取消息列表
     */
    public void requestMessageAlarmPageListGet(int spaceId){
        model.messageAlarmPageListGet(spaceId,1,1)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<MessageEntity<MessageNotifyEntity>>>() {
                    @Override
                    public void onResult(BaseResponse<MessageEntity<MessageNotifyEntity>> response) {
                        MessageEntity<MessageNotifyEntity> messageList = response.getData();
                        // Only the total count is used from the response.
                        messageNumber.setValue(messageList.getTotalCount());
                    }
                });
    }

    /**
     * 用户设置信息
     */
    public void requestUserSettingGet(){
        model.userSettingGet()
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<UserSettingEntity>>() {
                    @Override
                    public void onResult(BaseResponse<UserSettingEntity> response) {
                        userSetting.set(response.getData());
                        //设置语言
                        String language = model.getLanguage();
                        // The local language maps as follows: CHINESE gives 0, ENGLISH gives 3,
                        // and any other value leaves 0. For example, a local English setting with
                        // a stored server value of 0 gives languageId 3, so the settings are
                        // changed and sent.
                        int languageId = 0;
                        if(language.equals(LanguageType.CHINESE.getLanguage())){
                            languageId = 0;
                        }else if(language.equals(LanguageType.ENGLISH.getLanguage())){
                            languageId = 3;
                        }
                        //判断用户设置语言与本地语言是否一致
                        if(userSetting.get().getLanguage()!=languageId){
                            // Runs only when the server value differs, and the local language
                            // wins: the server copy is changed to match, not the reverse.
                            userSetting.get().setLanguage(languageId);
                            // The whole settings object is serialised with Gson, so every field
                            // read from the server is sent back along with the new language.
                            Gson gson = new Gson();
                            //上传修改后的设置
                            requestUserSettingPut(gson.toJson(userSetting.get()));
                        }
                    }
                });
    }

    /**
     * 更新用户设置
     */
    public void requestUserSettingPut(String userSetting){
        RequestBody body = RequestBody.create(userSetting,MediaType.parse("application/json"));
        model.userSettingUpdatePut(body)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse>() {
                    // Success needs no handling, because the local copy in the userSetting field
                    // was already changed before the request.
                    @Override
                    public void onResult(BaseResponse response) {

                    }
                });
    }
}
