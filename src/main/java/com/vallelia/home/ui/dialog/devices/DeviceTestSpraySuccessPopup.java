/*
 * Centered popup on a transparent background for a test spray. It either opens already showing the
 * success icon and message, or opens with a progress spinner. setSuccess later swaps the spinner
 * for a success or retry message and then dismisses the popup after two seconds.
 */
package com.vallelia.home.ui.dialog.devices;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallelia.home.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 测试方法喷出的成功的气味的
 */
public class DeviceTestSpraySuccessPopup extends BasePopupWindow {

    public final ProgressBar progressBar;
    public final ImageView successIcon;
    public final TextView tipsText;

    public DeviceTestSpraySuccessPopup(Context context, boolean isSuccess, String content) {
        super(context);
        setContentView(R.layout.popup_device_test_spray_success);
        setPopupGravity(Gravity.CENTER);
        setBackPressEnable(true);
        setOutSideDismiss(false);
        setOutSideTouchable(false);
        setBackgroundColor(Color.TRANSPARENT);
        progressBar = findViewById(R.id.test_wait_progress_bar);
        successIcon = findViewById(R.id.success_icon);
        tipsText = findViewById(R.id.tv_device_tips_content);
        tipsText.setText(content);
        // When isSuccess is false only the spinner shows; the message and icon stay hidden until
        // setSuccess runs.
        progressBar.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        successIcon.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
        tipsText.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
    }

    public void setDeviceTipsContent(String content){
        if (tipsText != null) {
            tipsText.setText(content);
        }
    }

    public void setSuccess(boolean paySuccess) {
        // Both branches require the popup to be showing. A false argument replaces the text with
        // the retry_spray_tips string.
        if (isShowing() && paySuccess) {
            progressBar.setVisibility(View.GONE);
            successIcon.setVisibility(View.VISIBLE);
            tipsText.setVisibility(View.VISIBLE);
        } else if (isShowing() && !paySuccess) {
            progressBar.setVisibility(View.GONE);
            tipsText.setText(getContext().getText(R.string.retry_spray_tips));
            successIcon.setVisibility(View.GONE);
            tipsText.setVisibility(View.VISIBLE);
        }

        // The delayed dismiss is scheduled on every call, whether or not the popup is showing. It
        // uses a Handler bound to the calling thread's Looper, so the caller must be on a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(this::dismiss, 2000);
    }
}
