/*
 * Backs the account page: holds the user's homes, profile and settings as observable fields,
 * fetches each through the repository, and exposes click commands that open other screens, some
 * with the current data in a Bundle. Each request runs through the shared scheduler and exception
 * transformers. On a result it stores the data and fires the matching LiveEvents signal for the
 * fragment. Settings updates take a JSON string already built by the caller and only show the
 * server message, leaving userSetting as the caller left it.
 */
package com.vallelia.home.ui.main.fragment.me;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.vallelia.common_base.base.BaseViewModel;
import com.vallelia.common_base.http.BaseResponse;
import com.vallelia.home.entity.HomeEntity;
import com.vallelia.home.entity.UserInfoEntity;
import com.vallelia.home.entity.UserSettingEntity;
import com.vallelia.home.enums.WebTypeEnum;
import com.vallelia.home.ui.family.FamilyManagerActivity;
import com.vallelia.home.ui.me.AboutActivity;
import com.vallelia.home.ui.me.ConsumableManagerActivity;
import com.vallelia.home.ui.me.MultiLanguageActivity;
import com.vallelia.home.ui.me.UserInfoActivity;
import com.vallelia.home.ui.me.WebViewActivity;
import com.vallelia.home.ui.messages.MessageSettingActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.ApiRepository;
import unnamed.SingleLiveEvent;
import unnamed.RxTransformers;
import unnamed.ResultSubscriber;
import unnamed.BindingAction;
import unnamed.ToastUtils;
import unnamed.BindingCommand;

public class MeViewModel extends BaseViewModel<ApiRepository> {

    /**
     * Shared by reference with the fragment's adapter and handed out by familyCommand, so it is
     * refilled in place rather than replaced.
     */
    public ObservableList<HomeEntity> homeList = new ObservableArrayList<>();
    public ObservableField<UserInfoEntity> userInfo = new ObservableField<>();
    public ObservableField<UserSettingEntity> userSetting = new ObservableField<>();
    public LiveEvents events = new LiveEvents();

    public MeViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);
    }

    public BindingCommand manualCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            //跳转产品手册网页
            Bundle bundle = new Bundle();
            bundle.putInt("WebType", WebTypeEnum.PRODUCT_MANUAL.getWebType());
            startActivity(WebViewActivity.class, bundle);
        }
    });

    public BindingCommand consumableCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(ConsumableManagerActivity.class);
        }
    });

    public BindingCommand userInfoCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Does nothing until requestUserInfoGet has stored a profile; the password flag is
            // passed as its own Bundle entry next to the parcelable.
            if (userInfo.get() == null) return;
            Bundle bundle = new Bundle();
            bundle.putParcelable("userInfo", userInfo.get());
            bundle.putBoolean("isHasLoginPassword", userInfo.get().isHasLoginPassword());
            startActivity(UserInfoActivity.class, bundle);
        }
    });

    public BindingCommand familyCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // The cast works because ObservableArrayList extends ArrayList, which
            // putParcelableArrayList requires.
            bundle.putParcelableArrayList("homeList", (ArrayList) homeList);
            startActivity(FamilyManagerActivity.class, bundle);
        }
    });

    public BindingCommand messageSettingCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // Passes whatever settings are loaded, which is null before the first
            // requestUserSettingGet result.
            bundle.putParcelable("userSetting", userSetting.get());
            startActivity(MessageSettingActivity.class, bundle);
        }
    });

    public BindingCommand languageCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putParcelable("userSetting", userSetting.get());
            startActivity(MultiLanguageActivity.class, bundle);
        }
    });

    public BindingCommand aboutCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(AboutActivity.class);
        }
    });

    /**
     * 获取家居列表信息
     */
    public void requestSpaceList(int pageNum, int pageSize) {
        // Replaces homeList contents with the returned page; pageNum and pageSize go straight to
        // the repository.
        model.spaceListGet(pageNum, pageSize)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<List<HomeEntity>>>() {
                    @Override
                    public void onResult(BaseResponse<List<HomeEntity>> result) {
                        // Clearing and refilling keep the same list object the adapter holds;
                        // spaceLoaded then tells the fragment to redraw.
                        homeList.clear();
                        homeList.addAll(result.getData());
                        events.spaceLoaded.call();
                    }
                });
    }

    /**
     * 获取用户信息
     */
    public void requestUserInfoGet() {
        model.userInfoGet()
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<UserInfoEntity>>() {
                    @Override
                    public void onResult(BaseResponse<UserInfoEntity> result) {
                        // Stored even if the data is null; userInfoCommand guards against that
                        // case.
                        userInfo.set(result.getData());
                        events.userInfoLoaded.call();
                    }
                });
    }

    /**
     * 获取用户设置信息
     */
    public void requestUserSettingGet() {
        model.userSettingGet()
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<UserSettingEntity>>() {
                    @Override
                    public void onResult(BaseResponse<UserSettingEntity> result) {
                        // The fragment's userSettingLoaded observer reads this value to set the
                        // upgrade switch, so it must be stored before the event fires.
                        userSetting.set(result.getData());
                        events.userSettingLoaded.call();
                    }
                });
    }

    /**
     * 修改用户设置
     */
    public void requestUserSettingUpdatePut(String body) {
        // Wraps the JSON string as an application/json request body; the caller builds it, as
        // MeFragment does with Gson.
        RequestBody requestBody = RequestBody.create(body, MediaType.parse("application/json"));
        model.userSettingUpdatePut(requestBody)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<UserSettingEntity>>() {
                    @Override
                    public void onResult(BaseResponse<UserSettingEntity> result) {
                        // Only the server message is shown; the returned settings are not written
                        // back to userSetting.
                        ToastUtils.showShort(result.getMessage());
                    }
                });
    }

    /**
     * Groups the one-shot signals the fragment observes; each fires through call() only after its
     * request's result has been stored.
     */
    public class LiveEvents {
        // 家居列表加载成功的回调
        public SingleLiveEvent<Boolean> spaceLoaded = new SingleLiveEvent<>();
        // 用户信息获取完成的回调
        public SingleLiveEvent<Boolean> userInfoLoaded = new SingleLiveEvent<>();
        // 用户设置获取完成的回调
        public SingleLiveEvent<Boolean> userSettingLoaded = new SingleLiveEvent<>();

    }

}
