package com.vallelia.home.ui.main.fragment.messages;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.vallelia.common_base.base.BaseViewModel;
import com.vallelia.common_base.http.BaseResponse;
import com.vallelia.home.R;
import com.vallelia.home.entity.HomeEntity;
import com.vallelia.home.entity.MessageEntity;
import com.vallelia.home.entity.MessageNotifyEntity;
import com.vallelia.home.entity.MessageSystemEntity;
import com.vallelia.home.enums.MessageNotifyEnum;
import com.vallelia.home.ui.messages.HistoryMessageActivity;
import com.vallelia.home.ui.messages.SystemMessageActivity;

import java.util.List;

import unnamed.ApiRepository;
import unnamed.BindingAction;
import unnamed.BindingCommand;
import unnamed.BindingConsumer;
import unnamed.Messenger;
import unnamed.ResultSubscriber;
import unnamed.RxTransformers;
import unnamed.SingleLiveEvent;

/**
 * Holds the space list, the paged alarm notifications and the unread count of system messages for
 * MessageFragment.
 */
public class MessageViewModel extends BaseViewModel<ApiRepository> {

    /**
     * Index 0 is always the locally created all-spaces entry; spaces from the server follow from
     * index 1.
     */
    public ObservableList<HomeEntity> spaceList = new ObservableArrayList<>();

    /**
     * Grows by one page per successful load and is cleared only by the fragment's refresh.
     */
    public ObservableList<MessageNotifyEntity> notifyList = new ObservableArrayList<>();

    //分页页码
    public ObservableField<Integer> pageNo = new ObservableField<>(1);

    //系统消息未读条数
    public ObservableField<Integer> unreadCount = new ObservableField<>(0);

    //当前选择的空间
    public ObservableField<Integer> selectedSpaceId = new ObservableField<>(-1);

    public LiveEvents events = new LiveEvents();

    /**
     * One-shot events the fragment observes to react to loads, selection changes and processed
     * alarms.
     */
    public class LiveEvents {
        public SingleLiveEvent<HomeEntity> selectedSpace = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> spaceListLoaded = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> messageListLoaded = new SingleLiveEvent<>();
        public SingleLiveEvent<Integer> processDone = new SingleLiveEvent<>();

    }

    public BindingCommand historyCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(HistoryMessageActivity.class);
        }
    });

    public BindingCommand systemCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(SystemMessageActivity.class);
        }
    });


    public MessageViewModel(@NonNull Application application, ApiRepository model) {
        super(application, model);
        registerMessenger();
    }

    private void registerMessenger() {

        // A custom notification click jumps to the all-spaces entry at index 0.
        Messenger.getDefault().register(this, "token_notification_custom_click", new BindingAction() {
            @Override
            public void call() {
                selectedSpaceId.set(0);
                events.selectedSpace.setValue(spaceList.get(0));
            }
        });


        Messenger.getDefault().register(this, "token_now_space_change", Bundle.class, new BindingConsumer<Bundle>() {
            @Override
            public void call(Bundle bundle) {
                // Missing spaceId reads as 0. The loop runs on the current list before the new
                // request returns; when it does return, it selects again by selectedSpaceId.
                int spaceId = bundle.getInt("spaceId", 0);
                selectedSpaceId.set(spaceId);
                requestSpaceList(0, 2);
                for (HomeEntity entity : spaceList) {
                    if (entity.getSpaceId() == spaceId) {
                        events.selectedSpace.setValue(entity);
                        break;
                    }
                }

            }
        });
    }

    /**
     * 查询消息分页列表
     */
    public void requestMessageAlarmPageListGet(int spaceId, int pageNo, int pageSize) {
        model.messageAlarmPageListGet(spaceId, pageNo, pageSize)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<MessageEntity<MessageNotifyEntity>>>() {
                    @Override
                    public void onResult(BaseResponse<MessageEntity<MessageNotifyEntity>> response) {
                        // Advanced before the items are added; the page that just loaded is pageNo
                        // - 1.
                        MessageViewModel.this.pageNo.set(MessageViewModel.this.pageNo.get() + 1);
                        MessageEntity<MessageNotifyEntity> entity = response.getData();
                        Messenger.getDefault().send(entity.getTotalCount(), "token_notification_total_count_change");
                        // Appends, so rows from an earlier space stay unless the caller clears the
                        // list first.
                        notifyList.addAll(entity.getData());
                        // Item types are recomputed for the whole list, not just the new page. Two
                        // or more alarms make a multiple row; otherwise the first alarm decides.
                        for (MessageNotifyEntity notifyEntity : notifyList) {
                            if (notifyEntity.getAlarms().size() >= 2) {
                                notifyEntity.setItemType(MessageNotifyEnum.ALARM_MULTIPLE.getItemType());
                            } else {
                                if (notifyEntity.getAlarms().get(0).getAlarmId() == 6) {//清洁状态
                                    notifyEntity.setItemType(MessageNotifyEnum.ALARM_SINGLE_CLEAN_STATUS.getItemType());
                                } else {
                                    notifyEntity.setItemType(MessageNotifyEnum.ALARM_SINGLE.getItemType());
                                }
                            }
                        }

                        events.messageListLoaded.call();
                    }
                });
    }


    /**
     * 查询系统消息分页列表
     */
    public void requestMessagePageListGet() {
        // Only the first 20 system messages are fetched, so unreadCount never exceeds 20.
        model.messagePageListGet(1, 20)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<MessageEntity<MessageSystemEntity>>>() {
                    @Override
                    public void onResult(BaseResponse<MessageEntity<MessageSystemEntity>> response) {
                        MessageEntity<MessageSystemEntity> entity = response.getData();
                        unreadCount.set(0);
                        for (MessageSystemEntity systemEntity : entity.getData()) {
                            if (systemEntity.getIsRead() == 0) {
                                unreadCount.set(unreadCount.get() + 1);
                            }
                        }

                    }
                });
    }

    /**
     * 告警事件处理标记
     */
    public void requestMessageSetProcessPut(int messageId, int deviceId, int processType) {
        model.messageSetProcessPut(messageId, deviceId, processType)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse>() {
                    @Override
                    public void onResult(BaseResponse response) {
                        // Echoes the process type sent, e.g. 10 from the clean-status flow.
                        events.processDone.setValue(processType);

                    }
                });
    }


    /**
     * 空间列表
     */
    public void requestSpaceList(int pageNo, int pageSize) {
        model.spaceListGet(pageNo, pageSize)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<List<HomeEntity>>>() {
                    @Override
                    public void onResult(BaseResponse<List<HomeEntity>> response) {
                        // Replaces the list and then prepends the all-spaces entry, so a reload
                        // never keeps stale spaces.
                        spaceList.clear();
                        spaceList.addAll(response.getData());
                        HomeEntity entity = new HomeEntity();
                        entity.setSpaceName(getApplication().getString(R.string.messages_all_space));
                        spaceList.add(0, entity);

                        // Selection order: an explicit selectedSpaceId first, else the previously
                        // selected space matched by id, else the all-spaces entry. With no break,
                        // the last matching entry wins, and no match emits nothing.
                        if (selectedSpaceId.get() != -1) {
                            for (HomeEntity homeEntity : spaceList) {
                                if (homeEntity.getSpaceId() == selectedSpaceId.get()) {
                                    events.selectedSpace.setValue(homeEntity);
                                }
                            }
                        } else {
                            if (events.selectedSpace.getValue() == null) {
                                events.selectedSpace.setValue(spaceList.get(0));
                            } else {
                                for (HomeEntity homeEntity : spaceList) {
                                    if (homeEntity.getSpaceId() == events.selectedSpace.getValue().getSpaceId()) {
                                        events.selectedSpace.setValue(homeEntity);
                                    }
                                }
                            }
                        }

                        // Sent after any selection event so the popup gets the finished list.
                        events.spaceListLoaded.call();

                    }
                });


    }

}
