/*
 * Holds every named view of the soap dispenser detail screen as a public final field, together
 * with the view model, so screen code can use the views without lookups. A subclass constructor
 * finds the views and passes them here in one fixed parameter order, and this constructor assigns
 * them one by one. The abstract setViewModel is where a subclass stores the model in the viewModel
 * field, and getViewModel reads that field back. Views are held as their concrete widget types, so
 * callers use type-specific methods without casting.
 */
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
import com.vallelia.home.ui.devices.soapdispenser.sd01.SoapDispenser01ViewModel;

/** Views of layout activity_soap_dispenser_01, in the order its binding passes them; the subclass binds the view model. */
public abstract class DeviceBindingBase extends ViewDataBinding {
    /**
     * Typed as LottieAnimationView rather than ImageView, so callers can drive its animation
     * directly.
     */
    public final LottieAnimationView ivBleState;
    public final ConstraintLayout layout23;
    public final FrameLayout titleBar;
    public final ImageView ivRemainState;
    public final ImageView ivCell;
    public final ImageView ivFault;
    public final ImageView ivOnlineStatus;
    public final ImageView ivOnOffStatus;
    public final ImageView ivDeviceLogs;
    public final ImageView iv25;
    public final ImageView editNameIcon;
    public final ImageView iv27;
    public final ImageView iv36;
    public final ImageView iv38;
    public final ImageView iv34;
    public final ImageView backIcon;
    public final ConstraintLayout llCleanReminder;
    public final LinearLayout consumableTypeLayout;
    public final ConstraintLayout layoutVersion;
    public final LinearLayout distanceDetectionLayout;
    public final LinearLayout layout32;
    public final LinearLayout llRemainThreshold;
    public final ConstraintLayout clSettings;
    public final NestedScrollView scrollView;
    /**
     * Typed as Switch, so callers can read and set its checked state directly.
     */
    public final Switch switchCleanTip;
    public final TextView tvDeviceNo;
    public final TextView tvLastUpdateTime;
    public final TextView tvTotalUseCount;
    public final TextView tvTotalUseBottle;
    public final TextView tvVersion;
    public final TextView tvCleanReminderValue;
    public final TextView tvConsumableType;
    public final TextView tvDetectionMode;
    public final TextView textView8;
    public final TextView textView9;
    public final TextView tv47;
    public final TextView deviceTypeText;
    public final TextView tvDeviceName;
    public final TextView tv26;
    public final TextView tvRoom;
    public final TextView tvDeviceTitle;
    public final TextView tv49;
    public final TextView tv48;
    public final TextView tv39;
    public final TextView tvOnOff;
    public final TextView tvRemainThreshold;
    public final TextView wash2;
    public final TextView tv44;
    public final TextView tv42;
    /**
     * The divider fields are plain Views, so only View methods such as visibility are available
     * without a cast.
     */
    public final View divider50;
    public final View divider51;
    public final View divider52;
    /**
     * Public and not final. It stays null after construction until something assigns it, and
     * getViewModel returns whatever was last stored.
     */
    public SoapDispenser01ViewModel viewModel;

    /**
     * Every view arrives as an argument, and each is copied to the field of the same name. Long
     * runs of parameters share a type, such as the ImageViews and the TextViews. So a subclass
     * call that swaps two neighbours still compiles but puts the wrong view in each field: the
     * argument order must match this list exactly.
     */
    protected DeviceBindingBase(Object bindingComponent, View root, int localFieldCount, LottieAnimationView ivBleState, ConstraintLayout layout23, FrameLayout titleBar, ImageView ivRemainState, ImageView ivCell, ImageView ivFault, ImageView ivOnlineStatus, ImageView ivOnOffStatus, ImageView ivDeviceLogs, ImageView iv25, ImageView editNameIcon, ImageView iv27, ImageView iv36, ImageView iv38, ImageView iv34, ImageView backIcon, ConstraintLayout llCleanReminder, LinearLayout consumableTypeLayout, ConstraintLayout layoutVersion, LinearLayout distanceDetectionLayout, LinearLayout layout32, LinearLayout llRemainThreshold, ConstraintLayout clSettings, NestedScrollView scrollView, Switch switchCleanTip, TextView tvDeviceNo, TextView tvLastUpdateTime, TextView tvTotalUseCount, TextView tvTotalUseBottle, TextView tvVersion, TextView tvCleanReminderValue, TextView tvConsumableType, TextView tvDetectionMode, TextView textView8, TextView textView9, TextView tv47, TextView deviceTypeText, TextView tvDeviceName, TextView tv26, TextView tvRoom, TextView tvDeviceTitle, TextView tv49, TextView tv48, TextView tv39, TextView tvOnOff, TextView tvRemainThreshold, TextView wash2, TextView tv44, TextView tv42, View divider50, View divider51, View divider52) {
        // localFieldCount tells ViewDataBinding how many observable slots the subclass will
        // register.
        super(bindingComponent, root, localFieldCount);
        this.ivBleState = ivBleState;
        this.layout23 = layout23;
        this.titleBar = titleBar;
        this.ivRemainState = ivRemainState;
        this.ivCell = ivCell;
        this.ivFault = ivFault;
        this.ivOnlineStatus = ivOnlineStatus;
        this.ivOnOffStatus = ivOnOffStatus;
        this.ivDeviceLogs = ivDeviceLogs;
        this.iv25 = iv25;
        this.editNameIcon = editNameIcon;
        this.iv27 = iv27;
        this.iv36 = iv36;
        this.iv38 = iv38;
        this.iv34 = iv34;
        this.backIcon = backIcon;
        this.llCleanReminder = llCleanReminder;
        this.consumableTypeLayout = consumableTypeLayout;
        this.layoutVersion = layoutVersion;
        this.distanceDetectionLayout = distanceDetectionLayout;
        this.layout32 = layout32;
        this.llRemainThreshold = llRemainThreshold;
        this.clSettings = clSettings;
        this.scrollView = scrollView;
        this.switchCleanTip = switchCleanTip;
        this.tvDeviceNo = tvDeviceNo;
        this.tvLastUpdateTime = tvLastUpdateTime;
        this.tvTotalUseCount = tvTotalUseCount;
        this.tvTotalUseBottle = tvTotalUseBottle;
        this.tvVersion = tvVersion;
        this.tvCleanReminderValue = tvCleanReminderValue;
        this.tvConsumableType = tvConsumableType;
        this.tvDetectionMode = tvDetectionMode;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.tv47 = tv47;
        this.deviceTypeText = deviceTypeText;
        this.tvDeviceName = tvDeviceName;
        this.tv26 = tv26;
        this.tvRoom = tvRoom;
        this.tvDeviceTitle = tvDeviceTitle;
        this.tv49 = tv49;
        this.tv48 = tv48;
        this.tv39 = tv39;
        this.tvOnOff = tvOnOff;
        this.tvRemainThreshold = tvRemainThreshold;
        this.wash2 = wash2;
        this.tv44 = tv44;
        this.tv42 = tv42;
        this.divider50 = divider50;
        this.divider51 = divider51;
        this.divider52 = divider52;
    }

    public abstract void setViewModel(@Nullable SoapDispenser01ViewModel viewModel);

    @Nullable
    public SoapDispenser01ViewModel getViewModel() {
        return viewModel;
    }
}
