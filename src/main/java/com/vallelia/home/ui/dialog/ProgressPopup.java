/*
 * Shows a centered progress popup with a title. Back press can close it but outside taps cannot,
 * and setProgressTitle changes the text while the popup is on screen.
 */
package com.vallelia.home.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.vallelia.home.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 进度Popup
 */
public class ProgressPopup extends BasePopupWindow {

    public final TextView titleView;

    public ProgressPopup(Context context, String title) {
        super(context);
        setContentView(R.layout.popup_progress_dialog);

        titleView = findViewById(R.id.progress_title);
        titleView.setText(title); //进度标题

        setBackPressEnable(true);
        setOutSideDismiss(false);
        setOutSideTouchable(false);
        setPopupGravity(Gravity.CENTER);
    }

    public void setProgressTitle(String title){
        titleView.setText(title);
    }
}
