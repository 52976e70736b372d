/*
 * Abstract binding base for a device screen layout. It holds every view of the layout as a public
 * final field, along with the HandDryerDeviceViewModel the layout is bound to. A concrete subclass
 * passes all the views in through the protected constructor, which stores each one and exposes two
 * of them under a second field name. setViewModel is left to the subclass so it can mark its own
 * dirty bits and request a rebind, while getViewModel just returns the stored model.
 */
package unnamed;

import android.view.View;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.airbnb.lottie.LottieAnimationView;
import androidx.core.widget.NestedScrollView;
import android.widget.Switch;
import android.widget.TextView;
import com.vallelia.home.ui.devices.handdryer.HandDryerDeviceViewModel;

/** The generated-style binding of the screen's layout: its views and its view model. */
public abstract class HandDryerDeviceBindingBase extends ViewDataBinding {
    /**
     * Views are assigned once in the constructor and never replaced, so callers can hold on to
     * them for as long as the binding lives.
     */
    public final LottieAnimationView ivBleStatus;
    public final FrameLayout titleBar;
    public final ImageView ivOnlineStatus;
    public final ImageView viewFaultStatus;
    public final ImageView viewFilterStatus;
    public final ImageView viewWaterStatus;
    public final ImageView roleView;
    public final ImageView ivBack;
    public final ImageView deleteLayout;
    public final ImageView ivDeviceIcon;
    public final LinearLayout layoutStatus;
    public final ConstraintLayout deviceRoomLayout;
    public final LinearLayout windSpeedLayout;
    public final LinearLayout layoutDeviceVersion;
    public final ConstraintLayout layoutHeader;
    public final LinearLayout workModeLayout;
    public final ConstraintLayout deviceNameLayout;
    public final NestedScrollView scrollView;
    public final Switch switchAutoSterilize;
    public final TextView tvExtra1;
    public final TextView tvLastSterilizeTime;
    public final TextView tvRoomName;
    public final TextView tvLastUpdateTime;
    public final TextView deviceTypeNoLayout;
    public final TextView makeBulkSettingLayout;
    public final TextView tvTotalUseTime;
    public final TextView tvDeviceName;
    public final TextView tvDeviceNo;
    public final TextView arrowView4;
    public final TextView tvDeviceTitle;
    public final TextView tvDeviceVersion;
    public final TextView tvLightStatus;
    public final TextView tvTodayUseCount;
    public final TextView tvExtra2;
    public final TextView arrowView3;
    public final TextView lightStateLayout;
    public final TextView tvDryMode;
    public final TextView tvWindSpeed;
    public final TextView arrowView2;
    public final TextView arrowView1;
    public final View divider1;
    public final View divider2;
    public final View divider3;
    /** The same view as tvDeviceName, under the name the binding uses. */
    public final TextView deviceNameEditView;
    /** The same view as tvDeviceTitle, under the name the binding uses. */
    public final TextView deviceNameTextView;
    @Bindable
    protected HandDryerDeviceViewModel viewModel;

    /**
     * The subclass must pass the views in exactly this parameter order, because views of the same
     * type, such as the many TextViews, would otherwise be stored in each other's fields without
     * any error. _localFieldCount goes to ViewDataBinding and sizes its observable registration
     * table.
     */
    protected HandDryerDeviceBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView ivBleStatus, FrameLayout titleBar, ImageView ivOnlineStatus, ImageView viewFaultStatus, ImageView viewFilterStatus, ImageView viewWaterStatus, ImageView roleView, ImageView ivBack, ImageView deleteLayout, ImageView ivDeviceIcon, LinearLayout layoutStatus, ConstraintLayout deviceRoomLayout, LinearLayout windSpeedLayout, LinearLayout layoutDeviceVersion, ConstraintLayout layoutHeader, LinearLayout workModeLayout, ConstraintLayout deviceNameLayout, NestedScrollView scrollView, Switch switchAutoSterilize, TextView tvExtra1, TextView tvLastSterilizeTime, TextView tvRoomName, TextView tvLastUpdateTime, TextView deviceTypeNoLayout, TextView makeBulkSettingLayout, TextView tvTotalUseTime, TextView tvDeviceName, TextView tvDeviceNo, TextView arrowView4, TextView tvDeviceTitle, TextView tvDeviceVersion, TextView tvLightStatus, TextView tvTodayUseCount, TextView tvExtra2, TextView arrowView3, TextView lightStateLayout, TextView tvDryMode, TextView tvWindSpeed, TextView arrowView2, TextView arrowView1, View divider1, View divider2, View divider3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBleStatus = ivBleStatus;
        this.titleBar = titleBar;
        this.ivOnlineStatus = ivOnlineStatus;
        this.viewFaultStatus = viewFaultStatus;
        this.viewFilterStatus = viewFilterStatus;
        this.viewWaterStatus = viewWaterStatus;
        this.roleView = roleView;
        this.ivBack = ivBack;
        this.deleteLayout = deleteLayout;
        this.ivDeviceIcon = ivDeviceIcon;
        this.layoutStatus = layoutStatus;
        this.deviceRoomLayout = deviceRoomLayout;
        this.windSpeedLayout = windSpeedLayout;
        this.layoutDeviceVersion = layoutDeviceVersion;
        this.layoutHeader = layoutHeader;
        this.workModeLayout = workModeLayout;
        this.deviceNameLayout = deviceNameLayout;
        this.scrollView = scrollView;
        this.switchAutoSterilize = switchAutoSterilize;
        this.tvExtra1 = tvExtra1;
        this.tvLastSterilizeTime = tvLastSterilizeTime;
        this.tvRoomName = tvRoomName;
        this.tvLastUpdateTime = tvLastUpdateTime;
        this.deviceTypeNoLayout = deviceTypeNoLayout;
        this.makeBulkSettingLayout = makeBulkSettingLayout;
        this.tvTotalUseTime = tvTotalUseTime;
        this.tvDeviceName = tvDeviceName;
        this.tvDeviceNo = tvDeviceNo;
        this.arrowView4 = arrowView4;
        this.tvDeviceTitle = tvDeviceTitle;
        this.tvDeviceVersion = tvDeviceVersion;
        this.tvLightStatus = tvLightStatus;
        this.tvTodayUseCount = tvTodayUseCount;
        this.tvExtra2 = tvExtra2;
        this.arrowView3 = arrowView3;
        this.lightStateLayout = lightStateLayout;
        this.tvDryMode = tvDryMode;
        this.tvWindSpeed = tvWindSpeed;
        this.arrowView2 = arrowView2;
        this.arrowView1 = arrowView1;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        // The aliases are copied from the parameters, so each alias and its original field always
        // refer to one and the same view object.
        this.deviceNameEditView = tvDeviceName;
        this.deviceNameTextView = tvDeviceTitle;
    }

    /**
     * Left abstract so the subclass can store the model in viewModel, set its own dirty bits and
     * request a rebind.
     */
    public abstract void setViewModel(HandDryerDeviceViewModel viewModel);

    /**
     * Returns whatever the subclass last stored, or null if no model has been set yet.
     */
    public HandDryerDeviceViewModel getViewModel() {
        return viewModel;
    }
}
