/*
 * Shows a centered confirmation popup with a caller-supplied title. Cancel just dismisses, while
 * agree notifies the listener before dismissing.
 */
package com.vallelia.home.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.vallelia.home.R;

import razerdp.basepopup.BasePopupWindow;

import unnamed.ViewClickListener;

/**
 * 确认提示
 */
public class SureHintPopup extends BasePopupWindow {

    public ViewClickListener clickListener;

    public SureHintPopup(Context context, String title) {
        super(context);
        setContentView(R.layout.popup_sure_hint);

        setPopupGravity(Gravity.CENTER);
        setBackPressEnable(true);
        setOutSideDismiss(true);
        setOutSideTouchable(false);

        // 设置消息标题
        TextView hintTitle = findViewById(R.id.hint_title);
        hintTitle.setText(title);

        //初始化事件
        initEvent();
    }

    private void initEvent(){
        //取消
        TextView cancelButton = findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(v -> dismiss());
        //确认
        TextView agreeButton = findViewById(R.id.btn_agree);
        // Agree calls the listener first and then dismisses, whether or not a listener is set.
        agreeButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (clickListener != null){
                    clickListener.onClick(v);
                }
                dismiss();
            }
        });
    }

    /**
     * Replaces any earlier listener, and it can be set after the popup is built because agree
     * reads the field at tap time.
     */
    public void setClickListener(ViewClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
