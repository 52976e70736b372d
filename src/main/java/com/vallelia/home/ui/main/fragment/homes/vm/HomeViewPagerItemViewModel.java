/*
 * Loads the devices of one space and room for a home pager page and keeps them in an observable
 * list for data binding. requestDeviceList replaces the list contents with the server response.
 * Only for a nonzero room id does it then call reSetDataList, which sorts by roomInnerId and
 * inserts one extra entity with item type 1 before each nonzero roomInnerId group. refreshEvent
 * fires after each result, once the list is in its final state.
 */
package com.vallelia.home.ui.main.fragment.homes.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.vallelia.common_base.base.BaseViewModel;
import com.vallelia.common_base.http.BaseResponse;
import com.vallelia.home.entity.RoomEntity;
import com.vallelia.home.entity.devices.DeviceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ApiRepository;
import unnamed.SingleLiveEvent;
import unnamed.RxTransformers;
import unnamed.ResultSubscriber;

/**
 * @describe：首页ViewPage数据加载
 */
public class HomeViewPagerItemViewModel extends BaseViewModel<ApiRepository> {


    public ObservableField<RoomEntity> currentRoom = new ObservableField<>(); //当前房间
    /**
     * Filled only by requestDeviceList; after regrouping it holds real devices mixed with inserted
     * item type 1 entities, so it can have more entries than the server returned.
     */
    public ObservableList<DeviceEntity> deviceList = new ObservableArrayList<>();
    public SingleLiveEvent<Boolean> refreshEvent = new SingleLiveEvent<>(); //刷新事件

    public HomeViewPagerItemViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);
    }

    /**
     * 按照roomInnerId从小到大排序
     */
    private static ObservableList<DeviceEntity> listInnerIdSort(ObservableList<DeviceEntity> list) {
        // Sorts in place and returns the same list; Collections.sort is stable, so devices sharing
        // a roomInnerId keep their server order.
        Collections.sort(list, new Comparator<DeviceEntity>() {
            @Override
            public int compare(DeviceEntity o1, DeviceEntity o2) {
                return Integer.compare(o1.getRoomInnerId(), o2.getRoomInnerId());
            }
        });
        return list;
    }

    /**
     * 对数据重新整理赋值
     */
    private  void reSetDataList() {
        List<DeviceEntity> newestTimeList = new ArrayList<>();
        // Example: roomInnerIds [2, 0, 2, 1] sort to [0, 1, 2, 2] and are rebuilt as [dev0,
        // entry1, dev1, entry2, dev2a, dev2b]; id 0 gets no inserted entity.
        deviceList = listInnerIdSort(deviceList);
        Set<Integer> insertSet = new HashSet<>();
        for (DeviceEntity entity : deviceList) {
            if (entity.getRoomInnerId() != 0) {
                // add returns false for an id already seen, so each nonzero roomInnerId gets
                // exactly one inserted entity, placed before its first device.
                if (insertSet.add(entity.getRoomInnerId())) {
                    DeviceEntity tempData = new DeviceEntity();
                    tempData.setItemType(1);
                    tempData.setRoomInnerId(entity.getRoomInnerId());
                    tempData.setRoomInnerName(entity.getRoomInnerName());
                    newestTimeList.add(tempData);
                }
            }
            newestTimeList.add(entity);
        }
        // The rebuilt entries are copied back into the same observable list instance, so anything
        // bound to deviceList keeps observing it.
        deviceList.clear();
        deviceList.addAll(newestTimeList);
    }

    /**
     * 获取家居下房间的设备列表
     */
    public void requestDeviceList(int spaceId, int roomId) {
        model.deviceListGet(spaceId, roomId)
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultSubscriber<BaseResponse<List<DeviceEntity>>>() {
                    @Override
                    public void onResult(BaseResponse<List<DeviceEntity>> result) {
                        deviceList.clear();
                        if (result.getData() != null) {
                            deviceList.addAll(result.getData());
                            // Room id 0 skips regrouping, leaving devices in server order with no
                            // inserted entities.
                            if (roomId != 0) {
                                reSetDataList();
                            }

                        }
                        // Fires even when the data is null, in which case the list is left empty.
                        refreshEvent.call();
                    }
                });
    }
}
