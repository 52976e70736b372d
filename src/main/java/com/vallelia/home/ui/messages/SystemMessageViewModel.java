/*
 * Loads system messages page by page into a shared list and reports read status for single
 * messages. requestMessagePageListGet appends each page to messageList, moves pageIndex on and
 * fires messagesLoadedEvent. requestMessageSetRead posts one message id and ignores the reply.
 */
package com.vallelia.home.ui.messages;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.vallelia.common_base.base.BaseViewModel;
import com.vallelia.common_base.http.BaseResponse;
import com.vallelia.home.entity.MessageEntity;
import com.vallelia.home.entity.MessageSystemEntity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;

import unnamed.ApiRepository;
import unnamed.ResultSubscriber;
import unnamed.RxTransformers;
import unnamed.SingleLiveEvent;

public class SystemMessageViewModel extends BaseViewModel<ApiRepository> {
    /**
     * Pages pile up here; the activity clears it on refresh, and its adapter displays this same
     * instance.
     */
    public ObservableList<MessageSystemEntity> messageList = new ObservableArrayList<>();
    //当前页码
    public ObservableField<Integer> pageIndex = new ObservableField<>(1);
    public SystemMessageUiEvents uiEvents = new SystemMessageUiEvents();

    public SystemMessageViewModel(@NonNull Application application, @NonNull ApiRepository model) {
        super(application, model);
    }

    /**
     * 系统消息已读
     */
    public void requestMessageSetRead(int messageId) {
        // The endpoint takes an array, so the single id is wrapped; id 42 becomes the body "[42]".
        JSONArray sendArray = new JSONArray();
        sendArray.put(messageId);
        RequestBody body = RequestBody.create(sendArray.toString(), MediaType.parse("application/json"));
        model.messageSetRead(body)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse>() {
                    // The success reply is ignored because the activity already marked the row
                    // read locally.
                    @Override
                    public void onResult(BaseResponse data) {

                    }
                });
    }

    /**
     * messagePageListGet
     */
    public void requestMessagePageListGet(int pageNum, int pageSize) {
        model.messagePageListGet(pageNum, pageSize)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<MessageEntity<MessageSystemEntity>>>() {
                    @Override
                    public void onResult(BaseResponse<MessageEntity<MessageSystemEntity>> response) {
                        // The page counter moves on before the rows are added, on every successful
                        // response; after page 1 it is 2.
                        pageIndex.set(pageIndex.get() + 1);
                        MessageEntity<MessageSystemEntity> messageEntity = response.getData();
                        messageList.addAll(messageEntity.getData());
                        uiEvents.messagesLoadedEvent.call();
                    }

                });
    }

    /**
     * Holds the single-shot event that tells the activity a page has been added to messageList.
     */
    public class SystemMessageUiEvents {
        public SingleLiveEvent<Boolean> messagesLoadedEvent = new SingleLiveEvent<>();

        public SystemMessageUiEvents() {
        }
    }

}
