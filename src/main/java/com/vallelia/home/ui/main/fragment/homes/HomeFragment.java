/*
 * Shows the home tab of the main screen. It displays the current family (space) and its rooms in a
 * tab-linked ViewPager2, changes the host activity's background to match the selected room, and
 * runs device adding through QR-code and Bluetooth LE scanning. initData sets things up in order:
 * permissions (which may start BLE), pull-to-refresh, the pager, popups, click handlers and push
 * registration. It then requests the space list and an update check. Results return through
 * view-model events: nowHome rebuilds roomList with a synthetic "all" entry at index 0, and
 * availableDevice sends a scanned device number down the MD001, MD002, PDG16 or generic pairing
 * path. scanBundle and isMd001Second carry state across scan round trips, and BLE scans are
 * cancelled on pause, hide and destroy.
 */
package com.vallelia.home.ui.main.fragment.homes;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.vallelia.common_base.base.BaseFragment;
import com.vallelia.home.R;
import com.vallelia.home.entity.HomeEntity;
import com.vallelia.home.entity.RoomEntity;
import com.vallelia.home.enums.RoomEnum;
import com.vallelia.home.enums.WifiConfigEnum;
import com.vallelia.home.ui.devices.ConnectDevicesActivity;
import com.vallelia.home.ui.devices.ScanDevicesActivity;
import com.vallelia.home.ui.devices.ScanDevicesCodeActivity;
import com.vallelia.home.ui.devices.WifiConfigActivity;
import com.vallelia.home.ui.dialog.AppVersionUpdatePopup;
import com.vallelia.home.ui.dialog.DeviceWifiChoosePopup;
import com.vallelia.home.ui.dialog.EnablePermissionPopup;
import com.vallelia.home.ui.dialog.HomeMorePopup;
import com.vallelia.home.ui.dialog.HomeRoomManagerPopup;
import com.vallelia.home.ui.dialog.HomeSetFamilyPopup;
import com.vallelia.home.ui.dialog.SureHintPopup;
import com.vallelia.home.ui.dialog.devices.md001.SelectDeviceModelPopup;
import com.vallelia.home.ui.dialog.devices.md002.SelectDeviceModel002Popup;
import com.vallelia.home.ui.family.FamilyAddUserActivity;
import com.vallelia.home.ui.family.FamilyDetailActivity;
import com.vallelia.home.ui.family.NewFamilyActivity;
import com.vallelia.home.ui.main.MainActivity;
import com.vallelia.home.ui.main.fragment.homes.vm.HomeViewModel;
import com.vallelia.home.ui.room.AddRoomActivity;
import com.vallelia.home.ui.room.RoomManagerActivity;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.PushAgent;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

import com.tbruyelle.rxpermissions3.RxPermissions;
import androidx.lifecycle.viewmodel.CreationExtras;
import unnamed.Messenger;
import unnamed.AppViewModelFactory;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.scan.BleScanner;
import com.clj.fastble.scan.BleScanRuleConfig;
import unnamed.BlePermissions;
import com.clj.fastble.BleManager;
import unnamed.DeviceCodeUtils;
import unnamed.HomeFragmentBinding;
import unnamed.HomePagerAdapter;
import unnamed.LogUtils;
import unnamed.ReflectUtils;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import unnamed.SpUtils;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.ToastUtils;
import unnamed.UmengInitHelper;
import androidx.lifecycle.ViewModelProviders;

public class HomeFragment extends BaseFragment<HomeFragmentBinding, HomeViewModel> {

    /**
     * Created once in initPopupWindow and given fresh lists by the spaceListLoaded and nowHome
     * observers, so they must exist before those observers fire.
     */
    private HomeRoomManagerPopup mHomeRoomManagerPopup;
    private HomeSetFamilyPopup mHomeSetFamilyPopup;
    /**
     * Rebuilt on every MD001 model selection; kept in a field so scanAddMD001Device can dismiss it
     * once the second device code has been scanned.
     */
    private SelectDeviceModelPopup md001selectDeviceModelPopup;

    /**
     * Fed roomList through updateRoomData in the nowHome observer; its page order must match
     * roomList, which TabLayoutMediator uses for tab titles.
     */
    private HomePagerAdapter mHomeViewPagerAdapter;
    private RxPermissions rxPermissions;

    /**
     * Assigned only in initBluetooth, so it stays null until BLE permission is granted, and
     * search() does not scan until then.
     */
    private BleScanCallback scanCallback;
    /**
     * Collects extras for the connect and Wi-Fi activities across a whole scan session: spaceId,
     * deviceNo, deviceIcon, wifiConfigType and, for paired MD001 devices, deviceNo2. It is
     * recreated only when the user taps scan in the more popup, so it must exist before
     * availableDevice fires.
     */
    private Bundle scanBundle;
    /**
     * Only index 0 is checked for an existing grant in initPermission, while requestBluePermission
     * asks for the whole list.
     */
    private List<String> mBlePermissions;
    /**
     * Used as a set of trimmed advertised names, so each matching device is added to
     * viewModel.bleDevices once per scan; it is cleared together with bleDevices at the start of
     * each search.
     */
    private final Map<String, String> deviceName = new HashMap<>();
    /**
     * True while waiting for the second code of an MD001 pair. It is set when model type 10 or 11
     * is chosen and reset when a new scan session starts or the second code is accepted.
     */
    private boolean isMd001Second = false;
    /**
     * Created lazily and reused, but its next listener is replaced on each show so the captured
     * device number is the current one.
     */
    private SelectDeviceModel002Popup md002SelectDeviceModelPopup;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_main_home;
    }

    @Override
    public int initVariableId() {
        return 7;
    }


    /**
     * The popups must be created before initEvent wires the buttons that show them and before the
     * observers hand them data.
     */
    @Override
    public void initData() {
        //权限处理
        initPermission();
        //刷新控件
        initRefreshView();
        //初始化ViewPager2
        initViewPager2();
        //初始化弹窗
        initPopupWindow();
        //初始化事件
        initEvent();

        initNotification();

        // The answers arrive through the spaceListLoaded and nowHome observers registered in
        // initViewObservable.
        viewModel.requestSpaceList(0, 2);
        viewModel.requestCheckAppUpdate();

    }

    /**
     * Runs only in the main process. Push SDK setup and the token upload happen on a background
     * thread.
     */
    private void initNotification() {
        if(UMUtils.isMainProgress(getActivity())){
            final Context appContext = getActivity().getApplicationContext();
            // Initialises the SDK, waits 2 s, reports app start, then reads the registration id
            // and sends it to the server through the view model; an interrupt during the wait is
            // rethrown unchecked.
            new Thread(() -> {
                UmengInitHelper.init(appContext);
                try {
                    Thread.sleep(2000);
                    PushAgent.getInstance(appContext).onAppStart();
                    String token = PushAgent.getInstance(appContext).getRegistrationId();
                    LogUtils.i("umeng deviceToken："+token);
                    viewModel.requestAccountPushTokenUpdatePost(token);
                }catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }).start();
        }
    }

    /**
     * 权限处理
     */
    @SuppressLint("CheckResult")
    private void initPermission(){
        rxPermissions = new RxPermissions(this);
        if(!PushAgent.getInstance(getContext()).isNotificationEnabled()){
            // From Android 13 notifications need the runtime POST_NOTIFICATIONS permission. Below
            // that no runtime permission exists, so a popup offers the system notification
            // settings instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if(!rxPermissions.isGranted(Manifest.permission.POST_NOTIFICATIONS)){
                    rxPermissions.request(Manifest.permission.POST_NOTIFICATIONS)
                            .subscribe(granted -> {
                                if (!granted) {
                                    ToastUtils.showShort(getResources().getString(2131755410));
                                }
                            }, error -> LogUtils.e(error.getMessage()));
                }
            } else {
                SureHintPopup popup = new SureHintPopup(getContext(),getString(2131755604));
                popup.setClickListener(view -> PushAgent.getInstance(getContext()).openNotificationSettings());
                popup.showPopupWindow();
            }
        }

        // BLE starts at once if the first permission is already granted. Otherwise the rationale
        // popup is shown unless the stored isDisallowPermission flag is 1, which is written when
        // the user declines, so a refusal is not asked again on every launch.
        mBlePermissions = BlePermissions.getBlePermissions();
        int isDisallowPermission = SpUtils.getInstance().getInt("isDisallowPermission");

        if(rxPermissions.isGranted(mBlePermissions.get(0))) {
            initBluetooth();
        } else {
            if(isDisallowPermission != 1) showEnableLocationPopup();
        }
    }

    /**
     * 初始化弹窗
     */
    private void initPopupWindow() {
        //初始化房间设置弹窗
        mHomeRoomManagerPopup = new HomeRoomManagerPopup(getContext());
        mHomeRoomManagerPopup.setOffsetY(20);
        // Opens room management for the current home's spaceId.
        mHomeRoomManagerPopup.setStartRoomManagerListener(v -> {
            int spaceId = viewModel.events.nowHome.getValue().getSpaceId();
            Bundle bundle = new Bundle();
            bundle.putInt("spaceId", spaceId);
            startActivity(new Intent(getActivity(), RoomManagerActivity.class).putExtras(bundle));
        });

        // The value passed by the popup is treated as a pager position, so it must index roomList
        // with the "all" entry at 0; the background is set before the pager moves.
        mHomeRoomManagerPopup.setRoomManagerItemListener(roomId -> {
            homePagerSelect(roomId);
            binding.viewPager.setCurrentItem(roomId);
        });

        //初始换家庭设置弹窗
        mHomeSetFamilyPopup = new HomeSetFamilyPopup(getContext());
        mHomeSetFamilyPopup.setOffsetY(20);

        // Launched through activityLauncher so that the detail screen's result can clear the
        // current home or select the last one.
        mHomeSetFamilyPopup.setStartFamilyDetailListener(v -> {
            Intent intent = new Intent(getActivity(), FamilyDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("homeEntity",viewModel.events.nowHome.getValue());
            intent.putExtras(bundle);
            activityLauncher.launch(intent);
        });
        // Setting nowHome triggers the nowHome observer, which rebuilds the rooms, the pager and
        // the background for the chosen family.
        mHomeSetFamilyPopup.setAdapterClickListener((baseQuickAdapter, view, i) -> {
            HomeEntity nowHome = viewModel.homeList.get(i);
            viewModel.events.nowHome.setValue(nowHome);
        });
    }

    /**
     * 刷新控件
     */
    private void initRefreshView() {
        //设置刷新header的颜色
        binding.refreshHeader.setAccentColor(getActivity().getColor(2131099800));
        // finishRefresh(2000) stops the spinner after at most 2 s; spaceListLoaded stops it
        // earlier when data arrives. Resetting selectedRoomId to -1 makes the nowHome observer
        // stay on position 0 instead of jumping to a remembered room.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh(2000);
            viewModel.selectedRoomId.set(-1);
            viewModel.requestSpaceList(0, 2);
        });
    }

    /**
     * 初始化ViewPager2
     */
    private void initViewPager2() {
        // Uses the child fragment manager and this fragment's lifecycle, so the room pages belong
        // to this fragment.
        mHomeViewPagerAdapter = new HomePagerAdapter(getChildFragmentManager(), getLifecycle());
        binding.viewPager.setAdapter(mHomeViewPagerAdapter);

        // Each tab's title comes from roomList at the same position. Reflection sets the tab
        // view's private defaultMaxLines to 1 so long room names stay on one line; if the field
        // cannot be set, the default is kept silently.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> {
            tab.setText(viewModel.roomList.get(position).getRoomName());
            try {
                Field field = tab.view.getClass().getDeclaredField("defaultMaxLines");
                field.setAccessible(true);
                field.setInt(tab.view,1);
            }catch (Exception ignored){
            }
        }).attach();

        // Only onPageSelected adds behaviour, setting the background for the new page; the other
        // overrides just call super.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                //根据房间选择更换背景
                homePagerSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        });
    }

    @Override
    public void initViewObservable() {

        // Replaces the "all" entry's device count, first summed in the nowHome observer, with the
        // size of the device list the server returned.
        viewModel.events.deviceListLoaded.observe(this, isChanged -> {
            viewModel.roomList.get(0).setDeviceCount(viewModel.deviceList.size());
        });
        // Stops the refresh spinner and passes the new lists to both popups; reading getRoleId
        // assumes nowHome is already set when this fires.
        viewModel.events.spaceListLoaded.observe(this, integer -> {
            binding.refreshLayout.finishRefresh();

            //刷新数据后将家庭列表传给家庭选择弹窗
            mHomeSetFamilyPopup.setDataList(viewModel.homeList);
            //刷新数据后将家庭中的房间列表传给房间选择弹窗
            mHomeRoomManagerPopup.setDataList(viewModel.roomList, viewModel.events.nowHome.getValue().getRoleId());
        });

        // Cancels a running scan when the language changes; onScanFinished reads the same flag and
        // then skips its position upload.
        viewModel.events.languageChanged.observe(this, isChange -> {
            if(isChange){
                if(BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING){
                    BleManager.getInstance().cancelScan();
                    LogUtils.i("isLanguageChange：cancel STATE_SCANNING");
                }
            }
        });

        // Main rebuild path for the current home. A null value, set when a family screen returns
        // resultType 0, is ignored here.
        viewModel.events.nowHome.observe(this, homeEntity -> {
            if (homeEntity != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("spaceId", homeEntity.getSpaceId());
                bundle.putString("spaceName", homeEntity.getSpaceName());
                bundle.putInt("roleId", homeEntity.getRoleId());
                // Broadcasts the new space id, name and role under this token to other Messenger
                // subscribers, then records the id in the view model.
                Messenger.getDefault().send(bundle,"token_now_space_change");
                viewModel.setNowFamilyId(homeEntity.getSpaceId());
                binding.familyNameText.setText(homeEntity.getSpaceName());
                // roomList becomes the home's rooms with a new "all" entry inserted at 0, so pager
                // position p maps to getRooms().get(p - 1), as homePagerSelect expects.
                viewModel.roomList.clear();
                viewModel.roomList.addAll(homeEntity.getRooms());
                RoomEntity room = new RoomEntity();
                room.setRoomName(getString(2131755586));
                viewModel.roomList.add(0,room);
                int allCount = 0;
                int selectPosition = 0;
                // Stamps spaceId on every entry, sums device counts for the "all" entry and finds
                // the position of selectedRoomId. For example, two rooms holding 2 and 3 devices
                // add 5 to the total, and if selectedRoomId matches the second room,
                // selectPosition becomes 2.
                for (int i = 0; i < viewModel.roomList.size(); i++) {
                    RoomEntity tempRoom = viewModel.roomList.get(i);
                    tempRoom.setSpaceId(homeEntity.getSpaceId());
                    allCount += tempRoom.getDeviceCount();
                    if (viewModel.selectedRoomId.get() == tempRoom.getRoomId()){
                        selectPosition = i;
                    }
                }
                room.setDeviceCount(allCount);
                viewModel.roomList.set(0,room);
                mHomeRoomManagerPopup.setDataList(viewModel.roomList, homeEntity.getRoleId());
                // While the fragment is hidden, the pager and background are left unchanged, but
                // the room popup has already been given the new list.
                if(isVisible()){
                    //传递需要把刷新之后的HomeEntity传入适配器
                    mHomeViewPagerAdapter.setHomeEntity(homeEntity);
                    mHomeViewPagerAdapter.updateRoomData(viewModel.roomList);
                    // With a remembered room, the background is set before the pager moves to it;
                    // with -1, the pager keeps its position and gets the "all" background.
                    if(viewModel.selectedRoomId.get() != -1) {
                        //加载ViewPager2之前将背景先更换正确
                        homePagerSelect(selectPosition);
                        binding.viewPager.setCurrentItem(selectPosition);
                    }else {
                        homePagerSelect(0);
                    }
                }
                // Its result fires deviceListLoaded, which corrects the "all" entry's count.
                viewModel.requestDeviceListGet(homeEntity.getSpaceId(), 0);
            }
        });

        // Shows the update popup for each emission, using appVersionUpdate held by the view model.
        viewModel.events.updateAvailable.observe(this, isShowAppUpdate -> {
            showAppUpdateVersionPopup();
        });

        // Routes the device number by substring in this order: MD001 may need a second code, MD002
        // asks for a model, PDG16 goes straight to ConnectDevicesActivity, and anything else goes
        // through the saved-Wi-Fi check. The current spaceId is stamped into scanBundle first.
        viewModel.events.availableDevice.observe(this, deviceNo -> {
           scanBundle.putInt("spaceId", viewModel.events.nowHome.getValue().getSpaceId());
           if(deviceNo.contains("MD001")){
               scanAddMD001Device(deviceNo);
           }else if(deviceNo.contains("MD002")){
               showMd002SelectDeviceModelPopup(deviceNo);
           }else if(deviceNo.contains("PDG16")){
               scanBundle.putString("deviceNo", deviceNo);
               scanBundle.putInt("wifiConfigType", WifiConfigEnum.SCAN_ADD_DEVICE.getWifiConfigType());
               startActivity(ConnectDevicesActivity.class, scanBundle);
           }else {
               scanBundle.putString("deviceNo", deviceNo);
               scanBundle.putInt("wifiConfigType", WifiConfigEnum.SCAN_ADD_DEVICE.getWifiConfigType());
               startToConnectOrConfigAcitivity(scanBundle);
           }
        });
    }

    /**
     * Tears BLE down when the fragment is destroyed: it cancels any scan and, if Bluetooth is on,
     * clears the presenter's mBleScanPresenterImp field on the BleScanner singleton by reflection,
     * disconnects all devices and destroys the manager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan();
        }
        if (BleManager.getInstance().isBlueEnable()) {
            Object POJO = ReflectUtils.getFieldValue(BleScanner.getInstance(), "mBleScanPresenter");
            if (POJO != null) {
                ReflectUtils.setFieldValue(POJO, "mBleScanPresenterImp", null);
            }
            BleManager.getInstance().disconnectAllDevice();
            BleManager.getInstance().destroy();
        }
        // Passes a null callback to the push agent's register call.
        PushAgent.getInstance(getContext()).register(null);
    }

    /**
     * Hiding the fragment, for example when switching main tabs, stops an active scan, as onPause
     * does.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.i("onHiddenChanged："+hidden);
        if(hidden){
            if(BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING){
                BleManager.getInstance().cancelScan();
            }
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        if(BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING){
            BleManager.getInstance().cancelScan();
        }
    }

    /**
     * Refetches the spaces only while visible. When needSelectDefault is true, set after a scanned
     * invite was accepted, this reload and the selection reset are skipped.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("onResume:"+isVisible());
        //当前Fragment不是显示状态，不进行请求数据
        if (!isVisible()) {
            return;
        }
        if(!Boolean.TRUE.equals(viewModel.needSelectDefault.get())){
            viewModel.selectedRoomId.set(-1);
            viewModel.requestSpaceList(0, 2);
        }
    }

    /**
     * The view model is scoped to the host activity, so this fragment and anything else asking
     * that activity for HomeViewModel share one instance.
     */
    @Override
    public HomeViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(getActivity(), factory).get(HomeViewModel.class);
    }

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    /**
     * Pager position 0 is the synthetic "all rooms" entry, so it takes the home's wallpaper;
     * position p > 0 maps to getRooms().get(p - 1). A value like "wallpaper3" becomes 3. An empty
     * or unparseable value leaves 0, the default background, as does a number outside 0..4.
     */
    private void homePagerSelect(Integer position){
        int wallPaper = 0;
        if (position == 0) {
            String wallPaperString = viewModel.events.nowHome.getValue().getWallPaper();
            if (!TextUtils.isEmpty(wallPaperString)) {
                try {
                    wallPaper = Integer.parseInt(wallPaperString.replace("wallpaper", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            List<RoomEntity> rooms = viewModel.events.nowHome.getValue().getRooms();
            // Position p needs p <= rooms.size(); otherwise the background is left unchanged.
            if(rooms.size() < position) return;
            RoomEntity roomEntity = rooms.get(position-1);
            if (!TextUtils.isEmpty(roomEntity.getWallPaper())) {
                try {
                    wallPaper = Integer.parseInt(roomEntity.getWallPaper().replace("wallpaper", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The cast assumes the host is MainActivity; after detach the activity is null and nothing
        // changes.
        MainActivity activity = (MainActivity) getActivity();
        if(activity == null) return;
        switch (wallPaper){
            case 0:
            default:
                activity.changeBackground(R.mipmap.bg_room);
                break;
            case 1:
                activity.changeBackground(R.mipmap.bg_room1);
                break;
            case 2:
                activity.changeBackground(R.mipmap.bg_room2);
                break;
            case 3:
                activity.changeBackground(R.mipmap.bg_room3);
                break;
            case 4:
                activity.changeBackground(R.mipmap.bg_room4);
                break;
        }
    }

    /**
     * The family name and the switch icon both open the family popup anchored at the name text.
     */
    private void initEvent(){
        binding.moreButton.setOnClickListener(v -> {
            showHomeMorePopup();
        });

        binding.familyNameText.setOnClickListener(v -> {
            mHomeSetFamilyPopup.showPopupWindow(binding.familyNameText);
        });

        binding.familySwitch.setOnClickListener(v -> {
            mHomeSetFamilyPopup.showPopupWindow(binding.familyNameText);
        });

        binding.roomManagerButton.setOnClickListener(v -> {
            showHomeRommManagerPopup();
        });
    }

    /**
     * A room popup needs a current home, so without one only a toast is shown.
     */
    private void showHomeRommManagerPopup() {
        if (viewModel.events.nowHome.getValue() == null) {
            ToastUtils.showShort(2131755527);
            return;
        }
        mHomeRoomManagerPopup.showPopupWindow(binding.roomManagerButton);
    }

    /**
     * Receives the scan bundle, already holding the saved Wi-Fi name and password, for choosing
     * the network to bind the device to.
     */
    private void showDeviceWifiChoosePopup(Bundle intentBundle) {
        //绑定时选择wifi弹窗
        BasePopupWindow scanPopupWindow = new DeviceWifiChoosePopup(getContext(),intentBundle);
        scanPopupWindow.setBackPressEnable(true);
        scanPopupWindow.setOutSideDismiss(true);
        scanPopupWindow.showPopupWindow();
    }

    /**
     * Built anew on each tap with the current role id. Its scan action starts a clean session: a
     * new scanBundle and isMd001Second reset.
     */
    private void showHomeMorePopup() {
        //这里需要判断一下space_id是不是有效的
        if (viewModel.events.nowHome.getValue() == null) {
            ToastUtils.showShort(2131755526);
            return;
        }
        //更多的弹窗
        HomeMorePopup popup = new HomeMorePopup(getContext(),viewModel.events.nowHome.getValue().getRoleId());
        popup.setOffsetY(20);
        popup.setScanCodeListener(v -> {
            scanBundle = new Bundle();
            isMd001Second = false;
            startScan();
        });
        popup.setAddRoomListener(view -> {
            int spaceId = viewModel.events.nowHome.getValue().getSpaceId();
            Bundle bundle = new Bundle();
            bundle.putInt("spaceId",spaceId);
            bundle.putInt("saveEnum", RoomEnum.POPUP.getSaveType());
            startActivity(AddRoomActivity.class, bundle);
        });
        popup.setAddUserListener(view -> {
            int spaceId = viewModel.events.nowHome.getValue().getSpaceId();
            Bundle bundle = new Bundle();
            bundle.putInt("spaceId",spaceId);
            bundle.putInt("memberId",viewModel.memberId.get());
            bundle.putString("spaceName",viewModel.events.nowHome.getValue().getSpaceName());
            startActivity(FamilyAddUserActivity.class, bundle);
        });
        popup.setAddDeviceListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("spaceId",viewModel.events.nowHome.getValue().getSpaceId());
            startActivity(ScanDevicesActivity.class, bundle);
        });
        // Also uses activityLauncher, so a newly created family is handled through resultType.
        popup.setAddFamilyListener(view ->{
            Intent intent = new Intent(getActivity(), NewFamilyActivity.class);
            activityLauncher.launch(intent);
        });
        popup.showPopupWindow(binding.moreButton);
    }

    /**
     * Device types 10 and 11 need a second device: the first code is stored, isMd001Second is set
     * and the QR scanner reopens while this popup stays open. Other types and Skip go straight to
     * connect or Wi-Fi configuration as a single device.
     */
    private void showMd001SelectDeviceModelPopup(String deviceName) {
        md001selectDeviceModelPopup = new SelectDeviceModelPopup(getContext());
        md001selectDeviceModelPopup.setScanDevice(true);
        md001selectDeviceModelPopup.setBackPressEnable(true);
        md001selectDeviceModelPopup.setOutSideDismiss(true);
        md001selectDeviceModelPopup.setNextClickListener(modelEntity -> {
            if(modelEntity.getDeviceType() == 10 || modelEntity.getDeviceType() == 11){
                isMd001Second = true;
                scanBundle.putString("deviceNo", deviceName);
                scanBundle.putString("deviceIcon", modelEntity.getDeviceIcon());
                scanBundle.putInt("wifiConfigType", WifiConfigEnum.SCAN_ADD_SECOND_DEVICE.getWifiConfigType());
                startScan();
            }else {
                scanBundle.putString("deviceIcon", modelEntity.getDeviceIcon());
                scanBundle.putString("deviceNo", deviceName);
                scanBundle.putInt("wifiConfigType", WifiConfigEnum.SCAN_ADD_DEVICE.getWifiConfigType());
                md001selectDeviceModelPopup.dismiss();
                startToConnectOrConfigAcitivity(scanBundle);
            }
        });

        md001selectDeviceModelPopup.setSkipClickListener(modelEntity -> {
            scanBundle.putString("deviceIcon", modelEntity.getDeviceIcon());
            scanBundle.putString("deviceNo", deviceName);
            scanBundle.putInt("wifiConfigType", WifiConfigEnum.SCAN_ADD_DEVICE.getWifiConfigType());
            md001selectDeviceModelPopup.dismiss();
            startToConnectOrConfigAcitivity(scanBundle);
        });

        md001selectDeviceModelPopup.setCancelListener(v -> {
            md001selectDeviceModelPopup.dismiss();
        });

        md001selectDeviceModelPopup.showPopupWindow();
    }

    /**
     * The next listener is set on each call so that it uses this call's device number, even though
     * the popup itself is reused.
     */
    private void showMd002SelectDeviceModelPopup(String deviceName){
        if(md002SelectDeviceModelPopup == null){
            md002SelectDeviceModelPopup = new SelectDeviceModel002Popup(getContext());
        }
        md002SelectDeviceModelPopup.setNextClickListener(modelEntity -> {
            scanBundle.putString("deviceIcon", modelEntity.getDeviceIcon());
            scanBundle.putString("deviceNo", deviceName);
            scanBundle.putInt("wifiConfigType", WifiConfigEnum.SCAN_ADD_DEVICE.getWifiConfigType());
            md002SelectDeviceModelPopup.dismiss();
            startToConnectOrConfigAcitivity(scanBundle);
        });
        md002SelectDeviceModelPopup.showPopupWindow();
    }

    /**
     * With no saved Wi-Fi name or password, the user enters them in WifiConfigActivity. Otherwise
     * both are added to the bundle and the Wi-Fi choice popup is shown. Any BLE scan is cancelled
     * in both cases.
     */
    private void startToConnectOrConfigAcitivity(Bundle scanBundle) {
        String wifiName = SpUtils.getInstance().getString("wifiName", "");
        String wifiPassword = SpUtils.getInstance().getString("wifiPasswd", "");
        if(TextUtils.isEmpty(wifiName) || TextUtils.isEmpty(wifiPassword)) {
            startActivity(new Intent(getContext(), WifiConfigActivity.class).putExtras(scanBundle));
        } else {
            scanBundle.putString("wifiName",wifiName);
            scanBundle.putString("wifiPassword",wifiPassword);
            showDeviceWifiChoosePopup(scanBundle);
        }
        BleManager.getInstance().cancelScan();
    }

    /**
     * The QR scanner is launched only once the camera is granted; denial or error just informs or
     * logs.
     */
    private void requestCameraPermission(ScanOptions scanOptions) {
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        barcodeLauncher.launch(scanOptions);
                    } else {
                        ToastUtils.showShort(getResources().getString(2131755411));
                    }
                }, error -> LogUtils.e("requestBluePermission:"+error.getMessage()));
    }

    /**
     * The scanner uses ScanDevicesCodeActivity with orientation unlocked. Without camera
     * permission an explanation popup is shown first, and only its accept button triggers the
     * runtime request.
     */
    @SuppressLint("CheckResult")
    private void startScan() {
        //扫码
        ScanOptions scanOptions = new ScanOptions();
        scanOptions.setOrientationLocked(false);
        scanOptions.setCaptureActivity(ScanDevicesCodeActivity.class);

        if(rxPermissions.isGranted(Manifest.permission.CAMERA)){
            barcodeLauncher.launch(scanOptions);
        } else {
            EnablePermissionPopup popup = new EnablePermissionPopup(getContext(),getString(2131755293),getString(2131755292));
            popup.setEnableBluetoothListener(view -> {
                requestCameraPermission(scanOptions);
            });

            popup.setUnableBluetoothListener(view -> {
                ToastUtils.showLong(2131755359);
            });
            popup.showPopupWindow();
        }
    }

    /**
     * For the second MD001 code, a code equal to the first is rejected with a toast while the flag
     * stays set, so the user can scan again. A different code is stored as deviceNo2, the flag is
     * cleared, the model popup is dismissed and setup continues.
     */
    private void scanAddMD001Device(String deviceName) {
        if(isMd001Second){
            String deviceNo = scanBundle.getString("deviceNo","");
            if(deviceNo.equals(deviceName)){
                ToastUtils.showShort(2131755315);
                return;
            }
            scanBundle.putString("deviceNo2", deviceName);
            isMd001Second = false;
            md001selectDeviceModelPopup.dismiss();
            startToConnectOrConfigAcitivity(scanBundle);
        }else {
            showMd001SelectDeviceModelPopup(deviceName);
        }
    }

    /**
     * Configures the BleManager singleton: no log, reconnect count 0 with a 2000 ms interval,
     * 512-byte split writes, a 12 s connect timeout and a 5 s operation timeout. Scans time out
     * after 3 s without auto-connect. scanCallback must be assigned before search(), which skips
     * scanning while it is null.
     */
    private void initBluetooth() {

        BleManager.getInstance().init(getActivity().getApplication());
        BleManager.getInstance()
                .enableLog(false)
                .setReConnectCount(0, 2000)
                .setSplitWriteNum(512)
                .setConnectOverTime(12000)
                .setOperateTimeout(5000);

        BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder()
                .setAutoConnect(false)
                .setScanTimeOut(3000)
                .build();
        BleManager.getInstance().initScanRule(scanRule);

        scanCallback = new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {

            }

            @Override
            public void onScanning(BleDevice result) {
                // The local deviceName hides the map field, which is why the map is reached
                // through HomeFragment.this. Names passing checkSearch are trimmed before
                // de-duplication.
                String deviceName = result.getName();
                if(DeviceCodeUtils.checkSearch(deviceName, false)) {
                    String str = deviceName.trim();
                    //如果含有此key代表已经搜过并展示于我的界面上了
                    if(!HomeFragment.this.deviceName.containsKey(str)){
                        HomeFragment.this.deviceName.put(str, str);
                        viewModel.bleDevices.add(result);
                    }
                }
            }

            // Unless languageChanged holds TRUE, it uploads device positions and clears the
            // presenter field on the scanner singleton, as onDestroy does.
            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                LogUtils.i("MainActivity","onScanFinished");
                if(!(viewModel.events.languageChanged.getValue() != null && viewModel.events.languageChanged.getValue() == Boolean.TRUE)){
                    viewModel.requestDevicePositionPost();
                    Object POJO = ReflectUtils.getFieldValue(BleScanner.getInstance(), "mBleScanPresenter");
                    if (POJO != null) {
                        // 修改POJO对象中的属性
                        ReflectUtils.setFieldValue(POJO, "mBleScanPresenterImp", null);
                    }
                }

            }
        };
        search();
    }

    /**
     * After the system enable-Bluetooth dialog, scanning restarts only if the user accepted and
     * the adapter really reports enabled.
     */
    private final ActivityResultLauncher<Intent> bluetoothLauncher
            = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if(BleManager.getInstance().isBlueEnable()){
                search();
            }
        }
    });

    /**
     * Null contents mean the scan was cancelled, with a toast only when the camera permission was
     * missing. Contents containing "addUser" are split on ':', and fields 1 and 2 are parsed as
     * spaceId and roleId. For example, "addUser:12:3" gives 12 and 3. Non-numeric fields are
     * caught and ignored.
     */
    private final ActivityResultLauncher<ScanOptions> barcodeLauncher
            = registerForActivityResult(new ScanContract(), result -> {
        if (result.getContents() == null) {
            Intent originalIntent = result.getOriginalIntent();
            if (originalIntent == null) {
                LogUtils.d("Cancelled scan");
            } else if (originalIntent.hasExtra("MISSING_CAMERA_PERMISSION")) {
                LogUtils.d("Cancelled scan due to missing camera permission");
                ToastUtils.showShort(getResources().getText(2131755411));
            }
        } else {
            LogUtils.d("Scanned");
            String deviceNo = result.getContents();
            if(deviceNo.contains("addUser")){
                String[] split = deviceNo.split(":");
                if(split.length > 2){
                    try {
                        int spaceId = Integer.parseInt(split[1]);
                        int roleId = Integer.parseInt(split[2]);
                        // Set before the accept request so that onResume, which runs as the
                        // scanner returns, does not reset the selection and reload.
                        viewModel.needSelectDefault.set(true);
                        viewModel.requestSpaceUserAccpetPut(spaceId,roleId);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }else if(DeviceCodeUtils.checkSearch(deviceNo)) {
                // Role 2 may not add devices. With Bluetooth off the enable popup is shown and the
                // code is dropped, so the user must scan again. Otherwise the server availability
                // check answers through availableDevice.
                if(viewModel.events.nowHome.getValue().getRoleId() == 2){
                    ToastUtils.showShort(2131755645);
                    return;
                }
                if (!BleManager.getInstance().isBlueEnable()) {
                    showEnableBlePopup();
                    return;
                }
                viewModel.requestDeviceAvailable(deviceNo);
            }else {
                ToastUtils.showShort(2131755647);
            }
        }
    });

    /**
     * Handles results from the family detail and new-family screens. A missing resultType counts
     * as 0 and clears nowHome, while 1 sets selectLastHome; a result without data is ignored.
     */
    private final ActivityResultLauncher<Intent> activityLauncher
            = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if(result.getData() == null) {
            LogUtils.d("没有返回Data");
            return;
        }
        Bundle bundle = result.getData().getExtras();
        if(bundle != null){
            int resultType = bundle.getInt("resultType", 0);
            if(resultType == 0) {
               viewModel.events.nowHome.setValue(null);
            } else if(resultType == 1) {
                viewModel.selectLastHome.set(true);
            }
        }
    });

    /**
     * Accept requests the BLE permissions; decline stores isDisallowPermission = 1 so
     * initPermission stops offering this popup.
     */
    private void showEnableLocationPopup() {
        EnablePermissionPopup popup = new EnablePermissionPopup(getContext(),getString(2131755295),getString(2131755294),getString(2131755297));
        popup.setEnableBluetoothListener(view -> {
            requestBluePermission();
        });

        popup.setUnableBluetoothListener(view -> {
            ToastUtils.showLong(2131755360);
            SpUtils.getInstance().put("isDisallowPermission", 1);
        });
        popup.showPopupWindow();
    }

    @SuppressLint("CheckResult")
    private void requestBluePermission() {
        // requestEachCombined emits one combined result, granted only if every permission is; both
        // denial branches store the same flag and append the SDK level to the toast.
        rxPermissions.requestEachCombined(mBlePermissions.toArray(new String[0]))
                .subscribe(permission -> {
                    if (permission.granted) {
                        initBluetooth();
                    } else if (permission.shouldShowRationale) {
                        ToastUtils.showShort(getString(2131755523)+Build.VERSION.SDK_INT);
                        SpUtils.getInstance().put("isDisallowPermission", 1);
                    } else {//不允许且不再提示
                        ToastUtils.showShort(getString(2131755296)+Build.VERSION.SDK_INT);
                        SpUtils.getInstance().put("isDisallowPermission", 1);
                    }
                });
    }

    /**
     * A scan already running is left alone. Otherwise the previous results and name map are
     * cleared, and with Bluetooth off the enable popup is shown, whose accept path restarts search
     * through bluetoothLauncher.
     */
    private void search() {
        //正在扫描时不重复扫描
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            return;
        }
        viewModel.bleDevices.clear();
        deviceName.clear();
        if (BleManager.getInstance().isBlueEnable()) {
            if (scanCallback != null) {
                BleManager.getInstance().scan(scanCallback);
            }
        } else {
            showEnableBlePopup();
        }
    }

    /**
     * Accept opens the system enable-Bluetooth request through bluetoothLauncher; decline only
     * shows a toast.
     */
    private void showEnableBlePopup() {
        EnablePermissionPopup popup = new EnablePermissionPopup(getContext(),getString(2131755229),getString(2131755228));
        popup.setEnableBluetoothListener(view -> {
            Intent request = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            bluetoothLauncher.launch(request);
        });

        popup.setUnableBluetoothListener(view -> {
            ToastUtils.showShort(getString(2131755358));
        });
        popup.showPopupWindow();
    }

    /**
     * 弹出App更新版本弹窗
     */
    private void showAppUpdateVersionPopup() {
        // The popup is built from the version data the view model stored before raising
        // updateAvailable.
        BasePopupWindow popupWindow = new AppVersionUpdatePopup(getContext(),viewModel.appVersionUpdate.get());
        popupWindow.showPopupWindow();
    }
}
