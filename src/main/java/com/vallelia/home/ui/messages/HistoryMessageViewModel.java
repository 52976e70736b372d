/*
 * Holds the spaces, the accumulated handled-alarm messages and the current page number for the
 * history screen, and tells the activity about changes through single-shot events.
 * requestSpaceListGet rebuilds spaceList with an extra first entry and then chooses or re-resolves
 * the selected space. requestMessageAlarmHandledMessageGet appends one page to messageList and
 * moves pageIndex on. Both requests go through the RxTransformers scheduler and exception
 * transformers and are subscribed with doOnSubscribe(this).
 */
package com.vallelia.home.ui.messages;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.vallelia.common_base.http.BaseResponse;
import com.vallelia.home.entity.HomeEntity;
import com.vallelia.home.entity.MessageEntity;
import com.vallelia.home.entity.MessageReadEntity;
import com.vallelia.home.ui.base.ToolbarViewModel;

import java.util.List;

import unnamed.ApiRepository;
import unnamed.ResultSubscriber;
import unnamed.RxTransformers;
import unnamed.SingleLiveEvent;

public class HistoryMessageViewModel extends ToolbarViewModel<ApiRepository> {
    /**
     * Index 0 is a locally built entry that has only a name; the server's spaces follow from index
     * 1.
     */
    public ObservableList<HomeEntity> spaceList = new ObservableArrayList<>();

    /**
     * Pages pile up here; only the activity's onRefresh clears it.
     */
    public ObservableList<MessageReadEntity> messageList = new ObservableArrayList<>();

    //当前页码
    public ObservableField<Integer> pageIndex = new ObservableField<>(1);
    public HistoryMessageUiEvents uiEvents = new HistoryMessageUiEvents();

    public HistoryMessageViewModel(@NonNull Application application, @NonNull ApiRepository model) {
        super(application, model);
    }

    /**
     * 家庭
     */
    public void requestSpaceListGet(int pageNum, int pageSize) {
        model.spaceListGet(pageNum, pageSize)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<List<HomeEntity>>>() {

                    @Override
                    public void onResult(BaseResponse<List<HomeEntity>> response) {
                        // Clears the old list before adding, so a repeated request does not
                        // duplicate spaces.
                        spaceList.clear();
                        spaceList.addAll(response.getData());
                        // Inserts a HomeEntity with only its name set at position 0. This shifts
                        // every server space one position down in the popup.
                        HomeEntity lastHomeEntity = new HomeEntity();
                        lastHomeEntity.setSpaceName(getApplication().getString(2131755586));
                        spaceList.add(0, lastHomeEntity);
                        // On the first load the leading entry is selected. On later loads the
                        // selection is swapped for the fresh object with the same spaceId, so the
                        // choice is kept with updated role and room data. If no spaceId matches,
                        // the old object stays selected. Either path fires the activity's reload.
                        if (uiEvents.selectedSpaceEvent.getValue() == null) {
                            uiEvents.selectedSpaceEvent.setValue(spaceList.get(0));
                        }else {
                            for (HomeEntity homeEntity:spaceList){
                                if (homeEntity.getSpaceId() == uiEvents.selectedSpaceEvent.getValue().getSpaceId()){
                                    uiEvents.selectedSpaceEvent.setValue(homeEntity);
                                }
                            }
                        }
                        // Fired after the selection so the popup gets the finished list.
                        uiEvents.spaceListLoadedEvent.call();
                    }

                });
    }

    /**
     * 已处理报警消息
     */
    public void requestMessageAlarmHandledMessageGet(int spaceId, int pageNum, int pageSize) {
        model.messageAlarmHandledMessageGet(spaceId, pageNum, pageSize)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<MessageEntity<MessageReadEntity>>>() {

                    @Override
                    public void onResult(BaseResponse<MessageEntity<MessageReadEntity>> response) {
                        // The page counter moves on before the rows are added, on every successful
                        // response, even an empty page. For example, a request for page 1 leaves
                        // pageIndex at 2.
                        pageIndex.set(pageIndex.get() + 1);
                        MessageEntity<MessageReadEntity> messageEntity = response.getData();
                        messageList.addAll(messageEntity.getData());
                        uiEvents.messagesLoadedEvent.call();
                    }

                });
    }

    /**
     * Single-shot events the activity observes: a space selection change, a finished space list
     * and a loaded message page.
     */
    public class HistoryMessageUiEvents {
        public SingleLiveEvent<HomeEntity> selectedSpaceEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> spaceListLoadedEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> messagesLoadedEvent = new SingleLiveEvent<>();

        public HistoryMessageUiEvents() {
        }
    }

}
