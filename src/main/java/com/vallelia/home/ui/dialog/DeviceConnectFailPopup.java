/*
 * Bottom popup shown after a device connection failure; back press and outside taps cannot close
 * it, and its only button restarts MainActivity and finishes the host activity.
 */
package com.vallelia.home.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.vallelia.home.R;
import com.vallelia.home.ui.main.MainActivity;

import razerdp.basepopup.BasePopupWindow;

import razerdp.util.animation.TranslationConfig;
import razerdp.util.animation.AnimationHelper;

public class DeviceConnectFailPopup extends BasePopupWindow {

    public DeviceConnectFailPopup(Context context) {
        super(context);
        setContentView(R.layout.view_device_conenect_fail_popup);
        setShowAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow());
        setDismissAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss());
        setBackPressEnable(false);
        setOutSideDismiss(false);
        setOutSideTouchable(false);
        setPopupGravity(Gravity.BOTTOM);
        Button callServer = findViewById(R.id.btn_sure);
        callServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity first and then finishes the activity hosting the popup, so
                // the user lands on the main screen instead of returning to the failed flow.
                getContext().startActivity(new Intent(getContext(), MainActivity.class));
                getContext().finish();
            }
        });
    }
}
