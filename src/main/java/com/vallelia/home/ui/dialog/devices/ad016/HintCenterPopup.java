/*
 * Centered popup showing a single title string with an OK button. Back, an outside tap and OK each
 * dismiss it, and nothing is reported back to the caller.
 */
package com.vallelia.home.ui.dialog.devices.ad016;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.vallelia.home.R;

import razerdp.basepopup.BasePopupWindow;

public class HintCenterPopup extends BasePopupWindow {

    public HintCenterPopup(Context context, String title) {
        super(context);
        setContentView(R.layout.popup_hint_center);
        setBackPressEnable(true);
        setOutSideDismiss(true);
        setOutSideTouchable(false);
        setPopupGravity(Gravity.CENTER);
        ((TextView)findViewById(R.id.tv_pointDate)).setText(title);
        findViewById(R.id.button_ok).setOnClickListener(v -> dismiss());
    }

}
