/*
 * Centered message popup with a single acknowledge button; tapping it runs the optional listener
 * and then dismisses, and back press or an outside tap also dismiss it.
 */
package com.vallelia.home.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.vallelia.home.R;

import razerdp.basepopup.BasePopupWindow;

import unnamed.ViewClickListener;

public class ContentPopup extends BasePopupWindow {

    public ViewClickListener clickListener;

    public ContentPopup(Context context, String content) {
        super(context);
        setContentView(R.layout.view_content_hint_popup);
        setPopupGravity(Gravity.CENTER);
        setBackPressEnable(true);
        setOutSideDismiss(true);
        setOutSideTouchable(false);
        TextView contentText = findViewById(R.id.tv_content);
        contentText.setText(content);
        initEvent();
    }

    private void initEvent(){
        findViewById(R.id.tv_i_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it may be set after construction; it runs
                // before dismiss.
                if(null != clickListener){
                    clickListener.onClick(v);
                }
                dismiss();
            }
        });
    }

    public void setClickListener(ViewClickListener clickListener){
        this.clickListener = clickListener;
    }
}
