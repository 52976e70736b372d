/*
 * Declares every view that a device screen's layout exposes to code, together with a bindable
 * AromatherapyDeviceViewModel, and leaves setViewModel to an implementation. The constructor
 * receives the views as one long positional list and stores each under the field of the same name.
 * It then fills two alias fields from views it has already been given. After construction this
 * class only holds the views and never reads or changes them.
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
import com.vallelia.home.ui.devices.aromatherapys.AromatherapyDeviceViewModel;

/** The generated-style binding of the screen's layout: its views and its view model. */
public abstract class ActivityAromatherapyDeviceBinding extends ViewDataBinding {
    /**
     * A Lottie animation view, so code can start or stop its animation through the Lottie API as
     * well as use it as an ImageView.
     */
    public final LottieAnimationView lavBleConnect;
    public final TextView bleActionButton;
    public final FrameLayout titleBar;
    public final ImageView faultStatusHint;
    public final ImageView ivOnlineStatus;
    public final ImageView powerStatusHint;
    public final ImageView remainStatusHint;
    public final ImageView modifyDeviceNameView;
    public final ImageView ivTestSpray;
    public final ImageView ivDeviceIcon;
    public final ImageView ivBack;
    public final ImageView deleteDeviceView;
    public final ConstraintLayout clickableView;
    public final LinearLayout versionItem;
    public final LinearLayout sprayHintView;
    public final LinearLayout sprayModelView;
    public final LinearLayout sprayIntervalView;
    public final ConstraintLayout testSprayView;
    public final LinearLayout sprayConcentrationView;
    public final NestedScrollView scrollView;
    /**
     * A Switch, so its checked state is read and set through the CompoundButton methods.
     */
    public final Switch switchAlarmSound;
    public final TextView tvExtra1;
    public final TextView tvVersion;
    public final TextView tvSprayDuration;
    public final TextView modifyDeviceRoomView;
    public final TextView endDrawableView4;
    public final TextView tvLastUpdateTime;
    public final TextView tvDeviceTitle;
    public final TextView tvDeviceNo;
    public final TextView tvAdvancedSetting;
    public final TextView tvDeviceName;
    public final TextView tvTotalUseBottle;
    public final TextView tvTodayUseCount;
    public final TextView tvExtra2;
    public final TextView tvRoom;
    public final TextView endDrawableView1;
    public final TextView endDrawableView2;
    public final TextView endDrawableView3;
    public final TextView tvSprayMode;
    public final TextView tvSpraySpan;
    /**
     * The last three fields are typed as plain View, so only View methods such as setVisibility or
     * setOnClickListener apply without a cast.
     */
    public final View makeBulkSettingView;
    public final View deviceTypeView;
    public final View divider1;
    /** The same view as tvDeviceName, under the name the binding uses. */
    public final TextView deviceNameView;
    /** The same view as tvDeviceTitle, under the name the binding uses. */
    public final TextView deviceNameSummaryView;
    @Bindable
    protected AromatherapyDeviceViewModel viewModel;

    /**
     * Parameters are positional and many neighbours share a type, the TextViews above all, so a
     * caller that swaps two of them still compiles but binds the wrong view. Each of the 43 views
     * is stored under the field of the same name before the aliases are set.
     */
    protected ActivityAromatherapyDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView lavBleConnect, TextView bleActionButton, FrameLayout titleBar, ImageView faultStatusHint, ImageView ivOnlineStatus, ImageView powerStatusHint, ImageView remainStatusHint, ImageView modifyDeviceNameView, ImageView ivTestSpray, ImageView ivDeviceIcon, ImageView ivBack, ImageView deleteDeviceView, ConstraintLayout clickableView, LinearLayout versionItem, LinearLayout sprayHintView, LinearLayout sprayModelView, LinearLayout sprayIntervalView, ConstraintLayout testSprayView, LinearLayout sprayConcentrationView, NestedScrollView scrollView, Switch switchAlarmSound, TextView tvExtra1, TextView tvVersion, TextView tvSprayDuration, TextView modifyDeviceRoomView, TextView endDrawableView4, TextView tvLastUpdateTime, TextView tvDeviceTitle, TextView tvDeviceNo, TextView tvAdvancedSetting, TextView tvDeviceName, TextView tvTotalUseBottle, TextView tvTodayUseCount, TextView tvExtra2, TextView tvRoom, TextView endDrawableView1, TextView endDrawableView2, TextView endDrawableView3, TextView tvSprayMode, TextView tvSpraySpan, View makeBulkSettingView, View deviceTypeView, View divider1) {
        // localFieldCount sizes the base class's table of observed fields, so it must cover every
        // slot an implementation registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.lavBleConnect = lavBleConnect;
        this.bleActionButton = bleActionButton;
        this.titleBar = titleBar;
        this.faultStatusHint = faultStatusHint;
        this.ivOnlineStatus = ivOnlineStatus;
        this.powerStatusHint = powerStatusHint;
        this.remainStatusHint = remainStatusHint;
        this.modifyDeviceNameView = modifyDeviceNameView;
        this.ivTestSpray = ivTestSpray;
        this.ivDeviceIcon = ivDeviceIcon;
        this.ivBack = ivBack;
        this.deleteDeviceView = deleteDeviceView;
        this.clickableView = clickableView;
        this.versionItem = versionItem;
        this.sprayHintView = sprayHintView;
        this.sprayModelView = sprayModelView;
        this.sprayIntervalView = sprayIntervalView;
        this.testSprayView = testSprayView;
        this.sprayConcentrationView = sprayConcentrationView;
        this.scrollView = scrollView;
        this.switchAlarmSound = switchAlarmSound;
        this.tvExtra1 = tvExtra1;
        this.tvVersion = tvVersion;
        this.tvSprayDuration = tvSprayDuration;
        this.modifyDeviceRoomView = modifyDeviceRoomView;
        this.endDrawableView4 = endDrawableView4;
        this.tvLastUpdateTime = tvLastUpdateTime;
        this.tvDeviceTitle = tvDeviceTitle;
        this.tvDeviceNo = tvDeviceNo;
        this.tvAdvancedSetting = tvAdvancedSetting;
        this.tvDeviceName = tvDeviceName;
        this.tvTotalUseBottle = tvTotalUseBottle;
        this.tvTodayUseCount = tvTodayUseCount;
        this.tvExtra2 = tvExtra2;
        this.tvRoom = tvRoom;
        this.endDrawableView1 = endDrawableView1;
        this.endDrawableView2 = endDrawableView2;
        this.endDrawableView3 = endDrawableView3;
        this.tvSprayMode = tvSprayMode;
        this.tvSpraySpan = tvSpraySpan;
        this.makeBulkSettingView = makeBulkSettingView;
        this.deviceTypeView = deviceTypeView;
        this.divider1 = divider1;
        // The aliases copy the parameters rather than the fields, but both hold the same
        // references: deviceNameView == tvDeviceName and deviceNameSummaryView == tvDeviceTitle.
        // Text or visibility set under one name therefore shows under the other.
        this.deviceNameView = tvDeviceName;
        this.deviceNameSummaryView = tvDeviceTitle;
    }

    /**
     * Abstract, so an implementation decides how the view model is stored and when the views are
     * refreshed.
     */
    public abstract void setViewModel(AromatherapyDeviceViewModel viewModel);

    public AromatherapyDeviceViewModel getViewModel() {
        return viewModel;
    }
}
