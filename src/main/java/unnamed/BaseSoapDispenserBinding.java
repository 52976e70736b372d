package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.vallelia.home.ui.devices.soapdispenser.sd056.SoapDispenser056ViewModel;

/** Views of layout activity_soap_dispenser_056, in the order its binding passes them; the subclass binds the view model. */
public abstract class BaseSoapDispenserBinding extends ViewDataBinding {
    public final LottieAnimationView ivBluetoothStatus;
    public final ConstraintLayout layout20;
    public final FrameLayout layoutTitleBar;
    public final ImageView ivRemainState;
    public final ImageView ivCell;
    public final ImageView ivFaultState;
    public final ImageView ivOnlineStatus;
    public final ImageView ivOnOffStatus;
    public final ImageView ivDeviceLogs;
    public final ImageView iv22;
    public final ImageView modifyDeviceNameImage;
    public final ImageView iv24;
    public final ImageView iv33;
    public final ImageView iv35;
    public final ImageView iv31;
    public final ImageView headerImage;
    public final ConstraintLayout layoutCleanReminder;
    public final LinearLayout consumableTypeLayout;
    public final ConstraintLayout layoutDeviceVersion;
    public final LinearLayout layout29;
    public final ConstraintLayout totalUseLengthLayout;
    public final NestedScrollView scrollView;
    public final Switch switchCleanReminder;
    public final TextView tvDeviceNo;
    public final TextView tvLastUpdateTime;
    public final TextView tvTotalUseCount;
    public final TextView tvTotalUseTitle;
    public final TextView tvTotalUse;
    public final TextView tvCleanReminder;
    public final TextView tvGoodsName;
    public final TextView deleteDeviceText;
    public final TextView bulkSettingText;
    public final TextView textConsumableType;
    public final TextView deviceTypeNoText;
    public final TextView tvDeviceName;
    public final TextView tvDeviceVersion;
    public final TextView tvDeviceRoom;
    public final TextView tvDeviceTitle;
    public final TextView tv45;
    public final TextView tv44;
    public final TextView tv36;
    public final TextView tvOnOffStatus;
    public final TextView adminArrowText;
    public final TextView tv40;
    public final TextView tv38;
    public final View divider46;
    public final View divider47;
    public final View divider48;
    public SoapDispenser056ViewModel viewModel;

    protected BaseSoapDispenserBinding(Object bindingComponent, View root, int localFieldCount, LottieAnimationView ivBluetoothStatus, ConstraintLayout layout20, FrameLayout layoutTitleBar, ImageView ivRemainState, ImageView ivCell, ImageView ivFaultState, ImageView ivOnlineStatus, ImageView ivOnOffStatus, ImageView ivDeviceLogs, ImageView iv22, ImageView modifyDeviceNameImage, ImageView iv24, ImageView iv33, ImageView iv35, ImageView iv31, ImageView headerImage, ConstraintLayout layoutCleanReminder, LinearLayout consumableTypeLayout, ConstraintLayout layoutDeviceVersion, LinearLayout layout29, ConstraintLayout totalUseLengthLayout, NestedScrollView scrollView, Switch switchCleanReminder, TextView tvDeviceNo, TextView tvLastUpdateTime, TextView tvTotalUseCount, TextView tvTotalUseTitle, TextView tvTotalUse, TextView tvCleanReminder, TextView tvGoodsName, TextView deleteDeviceText, TextView bulkSettingText, TextView textConsumableType, TextView deviceTypeNoText, TextView tvDeviceName, TextView tvDeviceVersion, TextView tvDeviceRoom, TextView tvDeviceTitle, TextView tv45, TextView tv44, TextView tv36, TextView tvOnOffStatus, TextView adminArrowText, TextView tv40, TextView tv38, View divider46, View divider47, View divider48) {
        super(bindingComponent, root, localFieldCount);
        this.ivBluetoothStatus = ivBluetoothStatus;
        this.layout20 = layout20;
        this.layoutTitleBar = layoutTitleBar;
        this.ivRemainState = ivRemainState;
        this.ivCell = ivCell;
        this.ivFaultState = ivFaultState;
        this.ivOnlineStatus = ivOnlineStatus;
        this.ivOnOffStatus = ivOnOffStatus;
        this.ivDeviceLogs = ivDeviceLogs;
        this.iv22 = iv22;
        this.modifyDeviceNameImage = modifyDeviceNameImage;
        this.iv24 = iv24;
        this.iv33 = iv33;
        this.iv35 = iv35;
        this.iv31 = iv31;
        this.headerImage = headerImage;
        this.layoutCleanReminder = layoutCleanReminder;
        this.consumableTypeLayout = consumableTypeLayout;
        this.layoutDeviceVersion = layoutDeviceVersion;
        this.layout29 = layout29;
        this.totalUseLengthLayout = totalUseLengthLayout;
        this.scrollView = scrollView;
        this.switchCleanReminder = switchCleanReminder;
        this.tvDeviceNo = tvDeviceNo;
        this.tvLastUpdateTime = tvLastUpdateTime;
        this.tvTotalUseCount = tvTotalUseCount;
        this.tvTotalUseTitle = tvTotalUseTitle;
        this.tvTotalUse = tvTotalUse;
        this.tvCleanReminder = tvCleanReminder;
        this.tvGoodsName = tvGoodsName;
        this.deleteDeviceText = deleteDeviceText;
        this.bulkSettingText = bulkSettingText;
        this.textConsumableType = textConsumableType;
        this.deviceTypeNoText = deviceTypeNoText;
        this.tvDeviceName = tvDeviceName;
        this.tvDeviceVersion = tvDeviceVersion;
        this.tvDeviceRoom = tvDeviceRoom;
        this.tvDeviceTitle = tvDeviceTitle;
        this.tv45 = tv45;
        this.tv44 = tv44;
        this.tv36 = tv36;
        this.tvOnOffStatus = tvOnOffStatus;
        this.adminArrowText = adminArrowText;
        this.tv40 = tv40;
        this.tv38 = tv38;
        this.divider46 = divider46;
        this.divider47 = divider47;
        this.divider48 = divider48;
    }

    public abstract void setViewModel(@Nullable SoapDispenser056ViewModel viewModel);

    @Nullable
    public SoapDispenser056ViewModel getViewModel() {
        return viewModel;
    }
}
