/*
 * Bottom popup showing a title and body with one button that dismisses it; back press and outside
 * taps also close it.
 */
package com.vallelia.home.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.vallelia.home.R;

import razerdp.basepopup.BasePopupWindow;

public class HelpHintPopup extends BasePopupWindow {

    public HelpHintPopup(Context context, String caption, String content) {
        super(context);
        setContentView(R.layout.view_content_box_with_title);
        setBackPressEnable(true);
        setOutSideDismiss(true);
        setOutSideTouchable(false);
        setPopupGravity(Gravity.BOTTOM);
        // A null or empty caption or content leaves the text defined in the layout untouched
        // rather than blanking it.
        if (!TextUtils.isEmpty(caption)) {
            TextView titleText = findViewById(R.id.tv_title);
            titleText.setText(caption);
        }
        if (!TextUtils.isEmpty(content)) {
            TextView contentText = findViewById(R.id.tv_content);
            contentText.setText(content);
        }
        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
