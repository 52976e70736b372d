/*
 * Centered popup that outside taps do not close, showing a device icon and an update's progress as
 * a bar plus a percent label; repeated setUpdateProgress calls drive it.
 */
package com.vallelia.home.ui.dialog.devices;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallelia.home.R;

import razerdp.basepopup.BasePopupWindow;

import unnamed.DeviceIconHelper;

public class DeviceUpdateProgressPopup extends BasePopupWindow {
    public final ImageView iconView;
    public final ProgressBar progressBar;
    public final TextView percentText;

    public DeviceUpdateProgressPopup(Context context, int iconResID) {
        super(context);
        setContentView(R.layout.popup_device_upgrade_progress);
        iconView = (ImageView) findViewById(R.id.icon);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        percentText = (TextView) findViewById(R.id.percentText);
        iconView.setImageResource(iconResID);
        setPopupGravity(Gravity.CENTER);
        setBackPressEnable(true);
        setOutSideDismiss(false);
        setOutSideTouchable(false);
    }


    /**
     * The same value feeds both the bar and the label, so 45 gives bar position 45 and the text
     * "45%". No clamping happens here, so the bar's max decides how full 45 looks.
     */
    public void setUpdateProgress(int progress) {
        progressBar.setProgress(progress);
        percentText.setText(progress + "%");
    }

    /**
     * Replaces the constructor's icon, looked up by name through DeviceIconHelper.
     */
    public void setDeviceIconName(String iconName) {
        DeviceIconHelper.setPaperBoxModuleIcon(iconView, iconName);
    }

}
