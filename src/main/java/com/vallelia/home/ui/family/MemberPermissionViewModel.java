/*
 * Saves a space member's room permissions by building a JSON body from the bound memberPermission
 * entity and sending it through the repository's spaceUserRoomGrantPut call. The save command is
 * the entry point and reads memberPermission directly, so that field must be set before the
 * command fires. A successful response shows a saved toast and finishes the screen.
 */
package com.vallelia.home.ui.family;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.vallelia.common_base.base.BaseViewModel;
import com.vallelia.common_base.http.BaseResponse;
import com.vallelia.home.R;
import com.vallelia.home.entity.SpaceMemberPermissionEntity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BindingAction;
import unnamed.ApiRepository;
import unnamed.BindingCommand;
import unnamed.ResultSubscriber;
import unnamed.RxTransformers;
import unnamed.ToastUtils;

public class MemberPermissionViewModel extends BaseViewModel<ApiRepository> {
    //成员权限配置
    public ObservableField<SpaceMemberPermissionEntity> memberPermission = new ObservableField<>();

    //保存按钮点击事件
    public BindingCommand saveCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            requestSpaceUserRoomGrantPut();
        }
    });

    public MemberPermissionViewModel(@NonNull Application application) {
        super(application);
    }

    public MemberPermissionViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);
    }

    /**
     * 修改成员权限
     */
    public void requestSpaceUserRoomGrantPut() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("spaceId", memberPermission.get().getSpaceId());
            jsonObject.put("memberId", memberPermission.get().getMemberId());
            // isRangeRoom decides whether the room list below is filled; the flag is sent as is
            // either way.
            jsonObject.put("isRangeRoom", memberPermission.get().isRangeRoom());

            JSONArray jsonArray = new JSONArray();
            // Only when access is limited to chosen rooms are granted room ids collected, e.g.
            // rooms 11 (granted) and 12 (not granted) give roomIds [11].
            if (memberPermission.get().isRangeRoom()) {
                for (SpaceMemberPermissionEntity.RoomPermissionEntity entity : memberPermission.get().getRoomGrants()) {
                    if (entity.isGrant()) {
                        jsonArray.put(entity.getRoomId());
                    }
                }
                // A range-limited permission with no granted room is rejected with a toast and no
                // request is sent.
                if (jsonArray.length() == 0) {
                    ToastUtils.showShort(R.string.room_permissions);
                    return;
                }
            }
            // roomIds is always present; when isRangeRoom is false it is an empty array.
            jsonObject.put("roomIds", jsonArray);
        } catch (JSONException e) {
            // JSONException is rethrown unchecked, so a failure while building the body ends the
            // call before any request.
            throw new RuntimeException(e);
        }

        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
        model.spaceUserRoomGrantPut(requestBody)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse>() {
                    @Override
                    public void onResult(BaseResponse response) {
                        ToastUtils.showShort(R.string.settings_save_successfully);
                        // The screen closes only in onResult, so on an error it stays open with
                        // the user's choices.
                        finish();
                    }
                });
    }
}
