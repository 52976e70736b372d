/*
 * Final step of adding a device: the user chooses a room, the phone's location is collected, and
 * the registration is posted as a JSON body. initData reads the wifiConfigType extra to choose
 * which extras to read and which views to show, asks the view model for the space's rooms, then
 * sets up the room list and requests location permission. Once permission is granted, a single
 * network location fix fills lngLat and address for the later request. The view model's close and
 * retry events each build the body and call requestDeviceAddPost, while spaceLoadedEvent fills the
 * room list.
 */
package com.vallelia.home.ui.devices;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallelia.common_base.base.BaseActivity;
import com.vallelia.home.R;
import com.vallelia.home.entity.RoomEntity;
import com.vallelia.home.entity.devices.PaperBoxModuleEntity;
import com.vallelia.home.enums.WifiConfigEnum;

import java.lang.ref.SoftReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityBindingBase;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.clj.fastble.BleManager;
import unnamed.AppViewModelFactory;
import androidx.core.content.ContextCompat;
import unnamed.LogUtils;
import androidx.lifecycle.Observer;
import unnamed.RoomPickerAdapter;
import unnamed.ToastUtils;
import androidx.lifecycle.ViewModelProviders;

/**
 * Describe :连接成功 |添加第二设备
 */
public class ConnectSuccessActivity extends BaseActivity<ActivityBindingBase, ConnectSuccessViewModel> {
    private final static String TAG = "ConnectSuccessActivity";
    //用于适配的adapter
    private RoomPickerAdapter mAdapter;
    /**
     * These values are filled by initData and by the location listener and then copied into the
     * request JSON. Any value still null at that point leaves its key out, because org.json's put
     * removes the mapping for a null value.
     */
    private String deviceNo, deviceIcon, deviceNo2, lngLat, address;
    /**
     * Space id taken from the extras. It stays 0 in the ADD_SECOND_DEVICE flow, whose close event
     * takes the space id from the device bean instead.
     */
    private int mSpaceId;

    /**
     * Flow code compared against WifiConfigEnum values. A missing extra or missing extras leave it
     * at 0, which is the CONNECT code.
     */
    private int wifiConfigType;
    /**
     * Kept so that onDestroy can remove the listener. Because they are held softly, every use
     * checks that the references have not been cleared.
     */
    private SoftReference<LocationListener> locationListener;
    private SoftReference<LocationManager> locationManager;

    /**
     * Turns a location into a readable address, or returns an empty string when the location is
     * null or the lookup throws. On API 33 and up, the callback form of getFromLocation writes the
     * first address line into the address field itself, so the returned string only holds text
     * appended before this method returns.
     */
    private String geocoderAddress(Location location) {
        StringBuffer buffer = new StringBuffer();
        try {
            if (location != null) {
                Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1, addresses -> {
                        if (addresses != null && !addresses.isEmpty()) {
                            buffer.append(addresses.get(0).getAddressLine(0));
                            address = addresses.get(0).getAddressLine(0);
                        }
                    });
                } else {
                    List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    // The locality and feature name of the first result are joined with no
                    // separator, and any null part is skipped. For example, locality Springfield
                    // with feature 12 gives Springfield12.
                    if (addresses != null && addresses.size() > 0) {
                        if (addresses.get(0).getLocality() != null) {
                            buffer.append(addresses.get(0).getLocality());
                        }
                        if (addresses.get(0).getFeatureName() != null) {
                            buffer.append(addresses.get(0).getFeatureName());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any geocoder failure is logged and leaves the address empty.
            LogUtils.i(TAG, "geocoderAddress: " + e);
        }
        return buffer.toString();
    }

    /**
     * Prepares rooms for the picker tree by copying each room's inner list into its child nodes
     * and collapsing it. The given list is changed in place and returned.
     */
    private List<RoomEntity> getDataList(List<RoomEntity> originalList) {
        for (RoomEntity roomEntity : originalList) {
            List innerEntityList = roomEntity.getInners();
            roomEntity.setChildNode(new ArrayList<>(innerEntityList));
            roomEntity.setExpanded(false);
        }
        return originalList;
    }

    private void initDeviceRoomInnerAdapter() {
        //实例化对象
        mAdapter = new RoomPickerAdapter();
        binding.roomRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置适配器
        binding.roomRecyclerView.setAdapter(mAdapter);
    }


    @SuppressLint("CheckResult")
    private void initPermission() {
        // On grant, a location request starts. On denial, only a toast is shown, and lngLat and
        // address stay null, so they are left out of the request.
        RxPermissions permission = new RxPermissions(this);
        permission.request(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        initializeLocation();
                    } else {
                        ToastUtils.showShort(getString(2131755409));
                    }
                });
    }


    /**
     * Registers a listener on the network provider only. Without coarse location permission, or on
     * a device with no network provider, it returns early and no location is collected.
     */
    private void initializeLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationManager = new SoftReference<>(manager);
        String locationProvider;
        LocationListener locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {
                // The listener removes itself on the first fix, so only one location is ever
                // recorded.
                locationManager.get().removeUpdates(this);
                // 获取经纬度
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                //保留6位小数
                DecimalFormat decimalFormat = new DecimalFormat("#.######");
                String formattedLongitude = decimalFormat.format(longitude);
                String formattedLatitude = decimalFormat.format(latitude);
                lngLat = formattedLongitude + "," + formattedLatitude;
                address = geocoderAddress(location);
                LogUtils.i("latitude:" + latitude + ",longitude:" + longitude + ",address:" + address);
            }
        };
        this.locationListener = new SoftReference<>(locationListener);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (locationManager.get().getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {   // 判断是否有网络定位
            //根据网络定位
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            return;
        }
        // 从位置源中获取当前经纬度信息
        locationManager.get().requestLocationUpdates(locationProvider, 0, 0, this.locationListener.get());

    }

    @Override
    public void initData() {
        super.initData();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            wifiConfigType = extras.getInt("wifiConfigType", 0);
            // CONNECT and SCAN_ADD_DEVICE read one device, the two second-device flows also read
            // deviceNo2, and ADD_SECOND_DEVICE reads only deviceNo2. RECONNECT and
            // RECONNECT_SECOND_DEVICE match no branch, so they read nothing here.
            if (wifiConfigType == WifiConfigEnum.CONNECT.getWifiConfigType() || wifiConfigType == WifiConfigEnum.SCAN_ADD_DEVICE.getWifiConfigType()) {
                mSpaceId = extras.getInt("spaceId");
                deviceNo = extras.getString("deviceNo", "");
                // Starts loading the rooms of the space, and the result arrives through
                // spaceLoadedEvent.
                viewModel.requestSpaceList(mSpaceId, 2);
                String deviceName = "";
                // The first matching substring picks the name shown in the name field, and the
                // close event later sends that text as deviceName. An unmatched number leaves the
                // field as laid out. deviceIcon is read only for MD001 and MD002, so other devices
                // send no deviceIcon key.
                if (deviceNo.contains("AD090") ||deviceNo.contains("ZM090")) {
                    deviceName = getString(2131755192);
                    binding.deviceNameText.setText(deviceName);
                } else if (deviceNo.contains("PD016") || deviceNo.contains("PDR16") || deviceNo.contains("PDG16")) {
                    deviceName = getString(2131755186);
                    binding.deviceNameText.setText(deviceName);
                } else if (deviceNo.contains("MD001") || deviceNo.contains("MD002") ) {
                    deviceName = getString(2131755271);
                    binding.deviceNameText.setText(deviceName);
                    deviceIcon = extras.getString("deviceIcon", "");
                }else if (deviceNo.contains("HD185")){
                    deviceName = getString(2131755237);
                    binding.deviceNameText.setText(deviceName);
                } else if (deviceNo.contains("SD055") || deviceNo.contains("SD056")) {
                    deviceName = getString(2131755318);
                    binding.deviceNameText.setText(deviceName);
                } else if (deviceNo.contains("ZM063")) {
                    deviceName = getString(2131755393);
                    binding.deviceNameText.setText(deviceName);
                }  else if (deviceNo.contains("SD01")) {
                    deviceName = getString(2131755318);
                    binding.deviceNameText.setText(deviceName);
                }
            } else if (wifiConfigType == WifiConfigEnum.SECOND_DEVICE.getWifiConfigType() || wifiConfigType == WifiConfigEnum.SCAN_ADD_SECOND_DEVICE.getWifiConfigType()) {
                mSpaceId = extras.getInt("spaceId");
                viewModel.requestSpaceList(mSpaceId, 2);
                deviceNo = extras.getString("deviceNo", "");
                deviceNo2 = extras.getString("deviceNo2", "");
                deviceIcon = extras.getString("deviceIcon", "");
                // In these flows the name field is set only for MD001 and MD002. Any other number
                // keeps the layout's text.
                if (deviceNo.contains("MD001") || deviceNo.contains("MD002") ) {
                    //纸盒模块
                    binding.deviceNameText.setText(getString(2131755271));
                }
            } else if (wifiConfigType == WifiConfigEnum.ADD_SECOND_DEVICE.getWifiConfigType()) {
                // In this flow deviceNo holds the deviceNo2 extra. The name and room views are
                // hidden because the request takes those values from the first device's bean.
                deviceNo = extras.getString("deviceNo2", "");
                binding.deviceNameLabel.setVisibility(View.GONE);
                binding.deviceNameText.setVisibility(View.GONE);
                binding.roomRecyclerView.setVisibility(View.GONE);
                binding.roomTitleText.setVisibility(View.INVISIBLE);
            }

        }

        // Runs for every flow, whether or not there were extras.
        initDeviceRoomInnerAdapter();
        //初始化定位权限
        initPermission();

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.closeEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                JSONObject jsonObject = new JSONObject();
                try {
                    // ADD_SECOND_DEVICE copies space, room, inner, icon and name from the first
                    // device's bean and sends that device's id as linkId. Any other flow uses
                    // mSpaceId, the room and inner picked in the list, and the displayed device
                    // name.
                    if (wifiConfigType == WifiConfigEnum.ADD_SECOND_DEVICE.getWifiConfigType()) {
                        // This flow requires a deviceBean parcelable in the launch extras, because
                        // every field read below depends on it.
                        PaperBoxModuleEntity paperBoxModuleEntity = (PaperBoxModuleEntity) getIntent().getExtras().getParcelable("deviceBean");
                        jsonObject.put("spaceId", paperBoxModuleEntity.getSpaceId());
                        jsonObject.put("roomId", paperBoxModuleEntity.getRoomId());
                        jsonObject.put("roomInnerId", paperBoxModuleEntity.getRoomInnerId());
                        jsonObject.put("deviceIcon", paperBoxModuleEntity.getDeviceIcon());
                        jsonObject.put("deviceName", paperBoxModuleEntity.getDeviceName());
                        jsonObject.put("deviceNo", deviceNo);
                        // 第一个设备我的id
                        jsonObject.put("linkId", paperBoxModuleEntity.getDeviceId());
                        jsonObject.put("lngLat", lngLat);
                        jsonObject.put("location", address);
                    } else {
                        jsonObject.put("spaceId", mSpaceId);
                        jsonObject.put("roomId", mAdapter.getChooseRoomId());
                        jsonObject.put("roomInnerId", mAdapter.getChooseInnerId());
                        jsonObject.put("deviceIcon", deviceIcon);
                        jsonObject.put("deviceName", binding.deviceNameText.getText().toString());
                        jsonObject.put("deviceNo", deviceNo);
                        jsonObject.put("deviceNo2", deviceNo2);
                        jsonObject.put("lngLat", lngLat);
                        jsonObject.put("location", address);
                    }

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                // 创建 RequestBody 对象，用于发送 JSON 数据
                RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
                viewModel.requestDeviceAddPost(requestBody);
            }
        });
        // Retry builds the body without a room choice: room and inner ids are sent as 0. The name
        // is derived again from deviceNo in the same order as initData, so an unmatched number
        // sends an empty name. It always uses mSpaceId and sends no linkId, whatever the flow.
        viewModel.retryEvent.observe(this, unused -> {
            JSONObject jsonObject = new JSONObject();
            try {
                String deviceName = "";
                if (deviceNo.contains("AD090") || deviceNo.contains("ZM090")) {
                    deviceName = getString(2131755192);
                } else if (deviceNo.contains("PD016") || deviceNo.contains("PDR16") || deviceNo.contains("PDG16")) {
                    deviceName = getString(2131755186);
                } else if (deviceNo.contains("MD001") || deviceNo.contains("MD002") ) {
                    deviceName = getString(2131755271);
                }else if (deviceNo.contains("HD185")){
                    deviceName = getString(2131755237);
                } else if (deviceNo.contains("SD055") || deviceNo.contains("SD056")) {
                    deviceName = getString(2131755318);
                } else if (deviceNo.contains("ZM063")) {
                    deviceName = getString(2131755393);
                } else if (deviceNo.contains("SD01")) {
                    deviceName = getString(2131755318);
                }
                jsonObject.put("spaceId", mSpaceId);
                jsonObject.put("roomId", 0);
                jsonObject.put("roomInnerId", 0);
                jsonObject.put("deviceIcon", deviceIcon);
                jsonObject.put("deviceName", deviceName);
                jsonObject.put("deviceNo", deviceNo);
                jsonObject.put("deviceNo2", deviceNo2);
                jsonObject.put("lngLat", lngLat);
                jsonObject.put("location", address);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            // 创建 RequestBody 对象，用于发送 JSON 数据
            RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
            viewModel.requestDeviceAddPost(requestBody);
        });
        viewModel.spaceLoadedEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // requireNonNull throws if the view model's space field is still empty when the
                // event fires.
                mAdapter.setList(getDataList(Objects.requireNonNull(viewModel.space.get()).getRooms()));
            }
        });
    }

    @Override
    public void onDestroy() {
        // Disconnects and destroys the shared BleManager. It then removes the location listener
        // only if both soft references still resolve, and clears them so the removal is done once.
        super.onDestroy();
        //断开所有蓝牙设备连接
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();
        if (locationManager != null && locationManager.get() != null && locationListener != null && locationListener.get() != null) {
            locationManager.get().removeUpdates(locationListener.get());
            locationManager = null;
            locationListener = null;
        }
        LogUtils.i(TAG, "onDestroy: done");
    }

    @Override
    public ConnectSuccessViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication()))
                .get(ConnectSuccessViewModel.class);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_connect_success;
    }

    @Override
    public int initVariableId() {
        return 7;
    }
}
