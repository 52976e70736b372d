/*
 * Bottom popup asking whether to keep using the Wi-Fi network named in the arguments bundle or to
 * pick another. Both choices forward the whole bundle to the next activity and dismiss; the cancel
 * area only calls the optional listener and leaves dismissing to the caller. Back press and
 * outside taps cannot close it.
 */
package com.vallelia.home.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.vallelia.home.R;
import com.vallelia.home.ui.devices.ConnectDevicesActivity;
import com.vallelia.home.ui.devices.WifiConfigActivity;

import razerdp.basepopup.BasePopupWindow;

import razerdp.util.animation.TranslationConfig;
import razerdp.util.animation.AnimationHelper;
import unnamed.ViewClickListener;

public class DeviceWifiChoosePopup extends BasePopupWindow {

    public ViewClickListener cancelClickListener;

    public void setCancelClickListener(ViewClickListener cancelButtonListener){
        this.cancelClickListener = cancelButtonListener;
    }

    public DeviceWifiChoosePopup(Context context, Bundle arguments) {
        super(context);
        setContentView(R.layout.view_device_wifi_choose_popup);
        setShowAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow());
        setDismissAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss());
        setBackPressEnable(false);
        setOutSideDismiss(false);
        setOutSideTouchable(false);
        setPopupGravity(Gravity.BOTTOM);
        // arguments must be non-null; a missing "wifiName" is formatted as "null" into both
        // strings.
        String wifiName = arguments.getString("wifiName");
        TextView titleText = findViewById(R.id.tv_page_title);
        TextView contentText = findViewById(R.id.tv_wifi_content);
        // Only the title goes through Html.fromHtml, so markup in its format string is rendered;
        // the content text is set as plain text.
        titleText.setText(Html.fromHtml(String.format(getContext().getString(R.string.wifi_recommend_title_config), wifiName)));
        contentText.setText(String.format(getContext().getString(R.string.wifi_recommend_viewpager_item_content1), wifiName));
        findViewById(R.id.btn_want_to_go_on_using).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), ConnectDevicesActivity.class).putExtras(arguments));
                dismiss();
            }
        });
        findViewById(R.id.btn_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), WifiConfigActivity.class).putExtras(arguments));
                dismiss();
            }
        });
        // Unlike the two buttons, this does not dismiss, so the listener decides whether the popup
        // closes.
        findViewById(R.id.rl_cancel).setOnClickListener(v -> {
            if(cancelClickListener != null){
                cancelClickListener.onClick(v);
            }
        });
    }
}
