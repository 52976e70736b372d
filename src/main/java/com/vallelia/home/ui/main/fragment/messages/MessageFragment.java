/*
 * Shows a paged list of device alarm messages for the space (home) picked from a popup, and opens
 * the matching device screen when a row is tapped. Picking a space in the popup posts
 * `selectedSpace`. Its observer stores the id, highlights the popup row and triggers a refresh,
 * and the refresh reloads page 1 of alarms. Tapping a row's clean-status icon starts a Bluetooth
 * scan for that device, with a 12 s timeout. `observerScanDevice` carries the scan's outcome to
 * the UI. A found device asks the view model to mark the alarm processed, and `processDone` then
 * refreshes the list and drops the timeout.
 */
package com.vallelia.home.ui.main.fragment.messages;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.vallelia.common_base.base.BaseFragment;
import com.vallelia.home.R;
import com.vallelia.home.entity.HomeEntity;
import com.vallelia.home.entity.MessageNotifyEntity;
import com.vallelia.home.ui.devices.aromatherapys.AromatherapyDeviceActivity;
import com.vallelia.home.ui.devices.aromatherapys.zmaromatherapys.ZMAromatherapyActivity;
import com.vallelia.home.ui.devices.handdryer.HandDryerDeviceActivity;
import com.vallelia.home.ui.devices.inductionpaperbox.InductionPaperBoxDeviceActivity;
import com.vallelia.home.ui.devices.inductionpaperbox.zmpaperbox.ZMInductionPaperBoxDeviceActivity;
import com.vallelia.home.ui.devices.paperboxmodule.md001.PaperBoxModuleActivity;
import com.vallelia.home.ui.devices.paperboxmodule.md001.SecondPaperBoxModuleActivity;
import com.vallelia.home.ui.devices.paperboxmodule.md002.PaperBoxModule002Activity;
import com.vallelia.home.ui.devices.soapdispenser.sd01.SoapDispenser01Activity;
import com.vallelia.home.ui.devices.soapdispenser.sd055.SoapDispenserActivity;
import com.vallelia.home.ui.devices.soapdispenser.sd056.SoapDispenser056Activity;
import com.vallelia.home.ui.dialog.ContentPopup;
import com.vallelia.home.ui.dialog.MessageFamilyPopup;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.BleManager;
import androidx.lifecycle.viewmodel.CreationExtras;
import unnamed.DeviceCodeUtils;
import unnamed.AppViewModelFactory;
import unnamed.FragmentMessageBinding;
import unnamed.LogUtils;
import unnamed.MessageNotifyAdapter;
import androidx.lifecycle.Observer;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.OnItemViewClickListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.SingleLiveEvent;
import unnamed.ToastUtils;
import androidx.lifecycle.ViewModelProviders;

public class MessageFragment extends BaseFragment<FragmentMessageBinding, MessageViewModel> {

    /**
     * Built in `initFamilyPopup`, and filled with `viewModel.spaceList` each time
     * `spaceListLoaded` fires.
     */
    private MessageFamilyPopup messageFamilyPopup;

    /**
     * Hands the scan outcome from the BLE callback to the observer in `initRecyclerView`: true
     * means the tapped device was seen, false means it was not.
     */
    private SingleLiveEvent<Boolean> observerScanDevice = new SingleLiveEvent<>();

    /**
     * Result of the current scan. `onScanStarted` resets it to false and `onScanning` sets it to
     * true on a name match.
     */
    private boolean isScanDevice = false;

    /**
     * Empty list owned by the fragment. A refresh hands it to the adapter so the old rows vanish
     * until `messageListLoaded` supplies `viewModel.notifyList`.
     */
    private List<MessageNotifyEntity> mData;
    private MessageNotifyAdapter messageNotifyAdapter;

    /**
     * Row whose scan spinner is showing, stays -1 until the first clean-status tap, and is used to
     * hide that spinner from the observer, timeout, cancel and Bluetooth-off paths.
     */
    private int itemPosition = -1;
    /**
     * Row entity whose clean-status icon was tapped last, read by the scan observer.
     */
    private MessageNotifyEntity cleanNotifyEntity;
    /**
     * Set on each clean-status tap and cleared when a pause or hide cancels the scan, so it keeps
     * onScanFinished silent before the first tap and for a cancelled scan.
     */
    private boolean isStartClean = false;

    private void initFamilyPopup() {
        messageFamilyPopup = new MessageFamilyPopup(getContext());
        messageFamilyPopup.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // The position indexes `viewModel.spaceList`, which is the same list given to the
                // popup through `setHomeList`, so row and space line up.
                binding.spaceName.setText(viewModel.spaceList.get(position).getSpaceName());
                // Posting the space runs the `selectedSpace` observer, which stores the id,
                // highlights the row and auto-refreshes the message list.
                viewModel.events.selectedSpace.setValue(viewModel.spaceList.get(position));


            }
        });
    }

    private void initRecyclerView() {
        mData = new ArrayList<>();
        messageNotifyAdapter = new MessageNotifyAdapter(mData);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(messageNotifyAdapter);
        messageNotifyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (view.getId() == R.id.item_panel) {
                    // The adapter shows `viewModel.notifyList` after `messageListLoaded`, so the
                    // clicked position indexes the same list.
                    MessageNotifyEntity messageNotifyEntity = viewModel.notifyList.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putInt("deviceId", messageNotifyEntity.getDeviceId());
                    // `roleId` and `roomList` are added only when a space with the message's
                    // `spaceId` is found; otherwise the screen gets just `deviceId`.
                    for (HomeEntity homeEntity : viewModel.spaceList) {
                        if (homeEntity.getSpaceId() == messageNotifyEntity.getSpaceId()) {
                            bundle.putInt("roleId", homeEntity.getRoleId());
                            bundle.putParcelableArrayList("roomList", (ArrayList<? extends Parcelable>) homeEntity.getRooms());
                            break;
                        }
                    }

                    // Substring checks run in order and the first match wins. For example, a
                    // device number containing "PDR16" skips the first two checks, gets
                    // `deviceTypeNo` "R16" and opens `InductionPaperBoxDeviceActivity`. A number
                    // matching none of the codes only shows a data-error toast.
                    if (messageNotifyEntity.getDeviceNo().contains("AD090")) {
                        startActivity(AromatherapyDeviceActivity.class, bundle);

                    } else if (messageNotifyEntity.getDeviceNo().contains("PD016")) {
                        bundle.putString("deviceTypeNo", "016");
                        startActivity(InductionPaperBoxDeviceActivity.class, bundle);

                    } else if (messageNotifyEntity.getDeviceNo().contains("PDR16")) {
                        bundle.putString("deviceTypeNo", "R16");
                        startActivity(InductionPaperBoxDeviceActivity.class, bundle);
                    } else if (messageNotifyEntity.getDeviceNo().contains("PDG16")) {
                        bundle.putString("deviceTypeNo", "G16");
                        startActivity(InductionPaperBoxDeviceActivity.class, bundle);
                    } else if (messageNotifyEntity.getDeviceNo().contains("MD001")) {
                        String deviceIcon = messageNotifyEntity.getDeviceIcon();
                        bundle.putString("deviceIcon", deviceIcon);
                        // Of the MD001 modules, only the two listed icon values open the second
                        // module screen; every other icon opens the first one.
                        if (deviceIcon.equals("ZM-066D") || deviceIcon.equals("PL-151069")) {
                            startActivity(SecondPaperBoxModuleActivity.class, bundle);
                        } else {
                            startActivity(PaperBoxModuleActivity.class, bundle);
                        }

                    } else if (messageNotifyEntity.getDeviceNo().contains("MD002")) {
                        bundle.putString("deviceIcon", messageNotifyEntity.getDeviceIcon());
                        startActivity(PaperBoxModule002Activity.class, bundle);
                    } else if (messageNotifyEntity.getDeviceNo().contains("HD185")) {
                        startActivity(HandDryerDeviceActivity.class, bundle);
                    } else if (messageNotifyEntity.getDeviceNo().contains("SD055")) {
                        startActivity(SoapDispenserActivity.class, bundle);
                    } else if (messageNotifyEntity.getDeviceNo().contains("ZM063")) {
                        startActivity(ZMInductionPaperBoxDeviceActivity.class, bundle);
                    } else if (messageNotifyEntity.getDeviceNo().contains("ZM090")) {
                        startActivity(ZMAromatherapyActivity.class, bundle);
                    } else if (messageNotifyEntity.getDeviceNo().contains("SD01")) {
                        startActivity(SoapDispenser01Activity.class, bundle);
                    } else if (messageNotifyEntity.getDeviceNo().contains("SD056")) {
                        startActivity(SoapDispenser056Activity.class, bundle);
                    } else {
                        ToastUtils.showLong(R.string.data_error);
                    }


                }

            }
        });

        //点击清洁状态，搜索设备，搜索到后调用业务接口
        messageNotifyAdapter.setCleanStatusListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, int itemViewId) {
                // Only one scan may run at a time, so a tap during any scan is refused with a
                // toast and leaves the current spinner and timeout alone.
                if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
                    ToastUtils.showShort(getString(R.string.bluetooth_scan));
                    return;
                }
                MessageNotifyEntity notifyEntity = messageNotifyAdapter.getItem(position);
                // The entity, position and flag are stored before scanning because the scan
                // callbacks and the observer read them later, not the tap's locals.
                cleanNotifyEntity = notifyEntity;
                itemPosition = position;
                isStartClean = true;
                messageNotifyAdapter.setScanProgressVisible(position, true);
                // The 12 s timeout outlasts the 10 s scan timeout set in `searchDevice`. A
                // not-found result can therefore remove it before it fires, while a found device
                // keeps it running until `processDone` arrives.
                mHandler.postDelayed(cleanTimeOutRunnable, 1000 * 12);
                searchDevice(notifyEntity.getDeviceNo());
            }
        });

        // The observer is bound to the fragment's lifecycle, so results posted while the fragment
        // is stopped are delivered when it becomes active again.
        observerScanDevice.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {//搜索到设备，请求业务接口——设置设备告警问题
                    MessageNotifyEntity notifyEntity = cleanNotifyEntity;
                    // Only the first alarm of the tapped message is processed, so the message must
                    // carry at least one alarm. The value 10 is passed as given to the view model.
                    int messageId = notifyEntity.getAlarms().get(0).getMessageId();
                    int deviceId = notifyEntity.getDeviceId();
                    viewModel.requestMessageSetProcessPut(messageId, deviceId, 10);

                } else {//未搜索到设备
                    messageNotifyAdapter.setScanProgressVisible(itemPosition, false);
                    mHandler.removeCallbacks(cleanTimeOutRunnable);
                    ContentPopup popup = new ContentPopup(getContext(), getString(R.string.messages_please_search_bluetooth_devices));
                    popup.showPopupWindow();
                }
            }
        });

    }

    /**
     * Scans for a device whose advertised name, trimmed, equals `deviceNo` and which
     * `DeviceCodeUtils.checkSearch` accepts. The outcome reaches `observerScanDevice` only while
     * `isStartClean` is set.
     */
    private void searchDevice(String deviceNo) {
        // The scan rule is set before the state check, so it is replaced even when the scan is
        // then skipped.
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setAutoConnect(false)
                .setScanTimeOut(10000)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);

        // A guard for callers other than the tap handler, which already refuses while scanning.
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            return;
        }

        if (BleManager.getInstance().isBlueEnable()) {
            BleManager.getInstance().scan(new BleScanCallback() {
                @Override
                public void onScanFinished(List<BleDevice> scanResultList) {
                    LogUtils.i("MessageFragment", "onScanFinished" + isScanDevice);
                    // After a pause or hide clears the flag, the cancelled scan's finish is
                    // dropped, so no "not found" popup or process request follows.
                    if (isStartClean) {
                        observerScanDevice.setValue(isScanDevice);
                    }

                }

                @Override
                public void onScanStarted(boolean success) {
                    LogUtils.i("MessageFragment", "onScanStarted");
                    isScanDevice = false;
                }

                @Override
                public void onScanning(BleDevice bleDevice) {
                    String scanDeviceName = bleDevice.getName();
                    // A match cancels the scan at once, which ends it early through
                    // `onScanFinished` with `isScanDevice` already true.
                    if (DeviceCodeUtils.checkSearch(scanDeviceName, false) && scanDeviceName.trim().equals(deviceNo)) {
                        BleManager.getInstance().cancelScan();
                        isScanDevice = true;
                    }

                }
            });
        } else {
            // With Bluetooth off no callback will run, so the spinner and timeout set up by the
            // tap are undone here.
            messageNotifyAdapter.setScanProgressVisible(itemPosition, false);
            mHandler.removeCallbacks(cleanTimeOutRunnable);
            ToastUtils.showShort(getString(R.string.bluetooth_not_open));
        }


    }

    /**
     * Runs the timeout on the looper of the thread that built the fragment.
     */
    private Handler mHandler = new Handler(Looper.myLooper());
    /**
     * Fires only if neither a not-found result nor `processDone` removed it within 12 s of the
     * tap. It hides the row's spinner and reports a connection failure.
     */
    private Runnable cleanTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.i("cleanTimeOutRunnable:" + itemPosition);
            messageNotifyAdapter.setScanProgressVisible(itemPosition, false);
            ToastUtils.showShort(R.string.toast_conn_fail);
        }
    };

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }


    @Override
    public void onDestroy() {
        // Stops a pending timeout from touching the adapter after the fragment is destroyed.
        mHandler.removeCallbacks(cleanTimeOutRunnable);
        super.onDestroy();

    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_main_message;
    }


    @Override
    public int initVariableId() {
        return 7;
    }

    @Override
    public void initData() {
        // A `spaceId` argument preselects a space before the space list loads; without arguments
        // the view model keeps its own value.
        Bundle bundle = getArguments();
        if (bundle != null) {
            int spaceId = bundle.getInt("spaceId");

            viewModel.selectedSpaceId.set(spaceId);
        }


        // Loads the spaces before the popup, events, list and refresh listener are set up, so the
        // first results can fill the popup and list.
        viewModel.requestSpaceList(0, 2);
        initFamilyPopup();
        initEvent();
        initRecyclerView();
        initRefreshView();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each load replaces the popup's rows with the current `viewModel.spaceList`.
        viewModel.events.spaceListLoaded.observe(this, aBoolean -> {
            messageFamilyPopup.setHomeList(viewModel.spaceList);
        });

        viewModel.events.selectedSpace.observe(this, homeEntity -> {
            viewModel.selectedSpaceId.set(homeEntity.getSpaceId());
            // Finds the index of the chosen space in `spaceList` so the popup highlights it; with
            // no match the highlight stays unchanged.
            for (int i = 0; i < viewModel.spaceList.size(); i++) {
                if (viewModel.spaceList.get(i).getSpaceId() == homeEntity.getSpaceId()) {
                    messageFamilyPopup.setSelectPosition(i);
                    break;
                }
            }

            binding.spaceName.setText(viewModel.events.selectedSpace.getValue().getSpaceName());
            // `autoRefresh` runs `onRefresh` below, which resets paging and loads page 1 for the
            // new space.
            binding.refreshLayout.autoRefresh();

        });

        viewModel.events.messageListLoaded.observe(this, aBoolean -> {
            binding.refreshLayout.finishRefresh();
            // The adapter is given `notifyList` itself, so row positions match
            // `viewModel.notifyList` in the click handler.
            messageNotifyAdapter.setNewInstance(viewModel.notifyList);

            // The empty view shows for a null or empty list and hides otherwise.
            if (viewModel.notifyList == null || viewModel.notifyList.size() == 0) {
                binding.emptyView.setVisibility(View.VISIBLE);
            } else {
                binding.emptyView.setVisibility(View.GONE);
            }
        });

        viewModel.events.processDone.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer type) {
                // After the view model reports an alarm processed, the list reloads to show the
                // new status and the connection-failure timeout is dropped.
                binding.refreshLayout.autoRefresh();
                mHandler.removeCallbacks(cleanTimeOutRunnable);

            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.i("onHiddenChanged：" + hidden);
        // Hiding the fragment, as when switching tabs, cancels the scan the same way a pause does;
        // showing it again starts nothing.
        if (hidden) {
            cancelCleanScan();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        cancelCleanScan();
    }

    /** Cancels a running scan quietly: the spinner and the timeout go, and no scan result is reported. */
    private void cancelCleanScan() {
        // Acts only while a scan is running; otherwise a spinner left waiting for the process
        // request keeps its timeout.
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            isStartClean = false;
            messageNotifyAdapter.setScanProgressVisible(itemPosition, false);
            mHandler.removeCallbacks(cleanTimeOutRunnable);
            BleManager.getInstance().cancelScan();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("onResume:" + isVisible());
        // Skips the reload when the fragment is resumed but hidden or not added.
        if (!isVisible()) return;
        PushAgent.getInstance(getContext()).setBadgeNum(0);//清除角标
        viewModel.requestMessagePageListGet();
    }


    @Override
    public MessageViewModel initViewModel() {

        // The view model is scoped to this fragment and built by the app-wide factory from the
        // activity's `Application`.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(MessageViewModel.class);

    }


    private void initEvent() {
        // Tapping the space name opens the space popup anchored below it.
        binding.spaceName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageFamilyPopup.showPopupWindow(binding.spaceName);
            }
        });

    }

    private void initRefreshView() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Both listeners do nothing until a space has been selected, since the request
                // needs its id.
                if (viewModel.events.selectedSpace.getValue() == null) {
                    return;
                }
                // Requests the current `pageNo` with 20 rows per page; `finishLoadMore(2000)` ends
                // the footer animation after 2 s, whatever the response.
                viewModel.requestMessageAlarmPageListGet(viewModel.events.selectedSpace.getValue().getSpaceId(), viewModel.pageNo.get(), 20);

                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (viewModel.events.selectedSpace.getValue() == null) {
                    return;
                }
                // The space list is reloaded along with the messages, so the popup stays current
                // on each pull-to-refresh.
                viewModel.requestSpaceList(0, 2);
                viewModel.notifyList.clear();
                // Paging restarts at 1 after `notifyList` is cleared. The adapter is switched to
                // the empty `mData` until `messageListLoaded` supplies page 1 and finishes the
                // refresh.
                viewModel.pageNo.set(1);
                messageNotifyAdapter.setNewInstance(mData);
                viewModel.requestMessageAlarmPageListGet(viewModel.events.selectedSpace.getValue().getSpaceId(), viewModel.pageNo.get(), 20);
                refreshLayout.finishRefresh(2000);
            }
        });



    }


}
