/*
 * Shows one room's devices in a two-column grid, taking the room and home from the fragment
 * arguments. initParam must run before initData, because initData reads the stored room to fill
 * the view model's current room, pick the placeholder view and request that room's devices. A
 * refresh event from the view model then recomputes which placeholder shows, based on the room id,
 * the device list and the home's role id. Tapping a device opens the detail activity chosen by its
 * category id. updateRoomEntity and updateHomeEntity swap the stored entities when the parent's
 * selection changes.
 */
package com.vallelia.home.ui.main.fragment.homes;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.vallelia.common_base.base.BaseFragment;
import com.vallelia.home.R;
import com.vallelia.home.entity.HomeEntity;
import com.vallelia.home.entity.RoomEntity;
import com.vallelia.home.entity.devices.DeviceEntity;
import com.vallelia.home.ui.devices.ScanDevicesActivity;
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
import com.vallelia.home.ui.main.fragment.homes.vm.HomeViewPagerItemViewModel;

import java.util.ArrayList;

import androidx.lifecycle.viewmodel.CreationExtras;
import unnamed.DeviceAdapter;
import unnamed.IndexRoomBinding;
import unnamed.AppViewModelFactory;
import unnamed.ToastUtils;
import androidx.lifecycle.ViewModelProviders;

public class IndexRoomFragment extends BaseFragment<IndexRoomBinding, HomeViewPagerItemViewModel> {

    private RoomEntity mRoomEntity;
    private HomeEntity mHomeEntity;

    private DeviceAdapter mIndexDeviceAdapter;

    /**
     * Packs both entities as Parcelables under the keys that initParam reads back, so the fragment
     * can be recreated from its arguments alone.
     */
    public static IndexRoomFragment newInstance(RoomEntity roomEntity, HomeEntity homeEntity) {
        IndexRoomFragment fragment = new IndexRoomFragment();
        Bundle args = new Bundle();
        args.putParcelable("roomEntity", roomEntity);
        args.putParcelable("homeEntity", homeEntity);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Room id 0 gets the add-device placeholder and every other room gets the empty view; the
     * refresh handler later hides both and re-decides from the loaded list.
     */
    @Override
    public void initData() {
        super.initData();

        if (mRoomEntity != null) {
            viewModel.currentRoom.set(mRoomEntity);


            if(mRoomEntity.getRoomId() == 0){
                binding.addDeviceView.setVisibility(View.VISIBLE);
            }else {
                binding.emptyView.setVisibility(View.VISIBLE);
            }

        }

        initRecyclerView();
        initEvent();
    }

    /*
     * 获取Activity传过来的参数
     */
    @Override
    public void initParam() {
        super.initParam();
        if (getArguments() != null) {
            mRoomEntity = getArguments().getParcelable("roomEntity");
            mHomeEntity = getArguments().getParcelable("homeEntity");
        }
    }

    /*
     * 部分控件状态监听
     */
    @Override
    public void initViewObservable() {
        // Each refresh first hides both placeholders and then shows at most one. Room id 0 with no
        // devices shows the add-device view only when the home's role id is 1, and the empty view
        // otherwise. Other rooms show the empty view only when their list is null or empty.
        super.initViewObservable();

        //通知有新的设备
        viewModel.refreshEvent.observe(this, aBoolean -> {
            // Passes the current room id to the adapter before the placeholders are recomputed.
            mIndexDeviceAdapter.setSelectRoom(viewModel.currentRoom.get().getRoomId());
            binding.emptyView.setVisibility(View.GONE);
            binding.addDeviceView.setVisibility(View.GONE);
            if (viewModel.currentRoom.get().getRoomId() == 0) {
                if (viewModel.deviceList == null || viewModel.deviceList.size() == 0) {
                    if (mHomeEntity.getRoleId() == 1){
                        binding.addDeviceView.setVisibility(View.VISIBLE);
                    }else {
                        binding.emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.addDeviceView.setVisibility(View.GONE);
                }
            } else {
                if (viewModel.deviceList == null || viewModel.deviceList.size() == 0) {
                    binding.emptyView.setVisibility(View.VISIBLE);
                } else {
                    binding.emptyView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public HomeViewPagerItemViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(HomeViewPagerItemViewModel.class);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {


        // Items of type 0 take one of the two columns and any other type spans the full row. For
        // example, the types [1, 0, 0] give a full-width row followed by two devices side by side.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The adapter is built on the view model's device list itself, so the click and span
        // lookups below index the same list the adapter shows.
        mIndexDeviceAdapter = new DeviceAdapter(viewModel.deviceList);
        mIndexDeviceAdapter.setGridSpanSizeLookup((gridLayoutManager, viewType, position) ->
                viewModel.deviceList.get(position).getItemType() == 0 ? 1 : 2);
        binding.recyclerView.setAdapter(mIndexDeviceAdapter);

        mIndexDeviceAdapter.setOnItemClickListener((adapter, view, position) -> {

            DeviceEntity device = viewModel.deviceList.get(position);

            // Only items of type 0 react to clicks; full-width items are ignored.
            if (device.getItemType() == 0) {
                // Every target activity gets the device id, the home's role id and the home's room
                // list, and some cases add deviceIcon or deviceTypeNo.
                Bundle bundle = new Bundle();
                bundle.putInt("deviceId",device.getDeviceId());
                bundle.putInt("roleId",mHomeEntity.getRoleId());
                // The cast requires getRooms to return an ArrayList at runtime, or a
                // ClassCastException is thrown.
                bundle.putParcelableArrayList("roomList", (ArrayList<? extends Parcelable>) mHomeEntity.getRooms());
                switch (device.getDeviceCategoryId()) {
                    case 302:  //干手纸
                    {
                        String deviceIcon = device.getDeviceIcon();

                        bundle.putString("deviceIcon", deviceIcon);

                        // For category 302 the icon string picks between the two paper box module
                        // screens, and these two values go to the second one.
                        if (deviceIcon.equals("ZM-066D") || deviceIcon.equals("PL-151069")) {
                            startActivity(SecondPaperBoxModuleActivity.class, bundle);
                        } else {
                            startActivity(PaperBoxModuleActivity.class, bundle);
                        }
                        break;
                    }
                    case 303:    //干手纸
                        bundle.putString("deviceIcon", device.getDeviceIcon());
                        startActivity(PaperBoxModule002Activity.class, bundle);
                        break;
                    // Three category ids share one screen, and deviceTypeNo is passed so it can
                    // tell them apart.
                    case 405:
                    case 404:
                    case 403: {   //电池款卷纸盒
                        bundle.putString("deviceTypeNo", device.getDeviceTypeNo());
                        startActivity(InductionPaperBoxDeviceActivity.class, bundle);
                        break;
                    }
                    case 406: {     //卷纸                zm款
                        startActivity(ZMInductionPaperBoxDeviceActivity.class, bundle);
                        break;
                    }
                    case 501: {  //液体皂
                        startActivity(SoapDispenserActivity.class, bundle);
                        break;
                    }
                    case 504: {  //液体皂
                        startActivity(SoapDispenser056Activity.class, bundle);

                        break;
                    }
                    case 510: {
                        startActivity(SoapDispenser01Activity.class, bundle);
                        break;
                    }
                    case 1501:
                        startActivity(HandDryerDeviceActivity.class, bundle);
                        break;
                    case 1201: {//香薰
                        startActivity(AromatherapyDeviceActivity.class, bundle);
                        break;
                    }
                    case 1202: {//zm香薰
                        startActivity(ZMAromatherapyActivity.class, bundle);
                        break;
                    }
                   // An unlisted category shows a long toast instead of opening a screen.
                   default:
                        ToastUtils.showLong(2131755361);
                        break;
                }
            }
        });

        // Issued after the adapter is attached and needs mRoomEntity to be non-null, since its
        // space and room ids are read directly.
        viewModel.requestDeviceList(mRoomEntity.getSpaceId(), mRoomEntity.getRoomId());
    }

    /*
     * 更新房间详细信息
     */
    public void updateRoomEntity(RoomEntity entity) {
        // Replaces the stored room, republishes it to the view model and reloads that room's
        // devices, without recreating the adapter.
        mRoomEntity = entity;
        viewModel.currentRoom.set(entity);
        viewModel.requestDeviceList(mRoomEntity.getSpaceId(), mRoomEntity.getRoomId());
    }

    private void initEvent() {

        // Opens device scanning for the space of the room currently held by the view model, not
        // the original argument.
        binding.addDeviceView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("spaceId",viewModel.currentRoom.get().getSpaceId());
            startActivity(ScanDevicesActivity.class,bundle);
        });

    }

    /*
     * 返回布局资源id
     */
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_index_room;
    }

    /*
     * 初始化ViewModel的id
     */
    @Override
    public int initVariableId() {
        return 7;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only replaces the reference; the role id and room list are read from it on the next refresh
     * or click, and nothing is reloaded here.
     */
    public void updateHomeEntity(HomeEntity homeEntity) {
        mHomeEntity = homeEntity;
    }
}
