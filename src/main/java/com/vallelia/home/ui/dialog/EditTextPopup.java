/*
 * Centered popup with a title and a text field prefilled with the original content. Confirming
 * dismisses and passes the field's current text to the listener, while cancel, back press or an
 * outside tap just dismiss.
 */
package com.vallelia.home.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.vallelia.home.R;

import razerdp.basepopup.BasePopupWindow;

import unnamed.ClickListener;

public class EditTextPopup extends BasePopupWindow {

    public ClickListener<String> sureButtonListener;

    public void setSureButtonListener(ClickListener<String> sureButtonListener) {
        this.sureButtonListener = sureButtonListener;
    }

    public EditTextPopup(Context context, String title, String originContent, String hintText) {
        super(context);
        setContentView(R.layout.view_edit_text_popup);
        TextView titleText = findViewById(R.id.tv_edit_title);
        titleText.setText(title);

        EditText edittext = findViewById(R.id.edittext);
        edittext.setText(originContent);
        edittext.setHint(hintText);

        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_sure).setOnClickListener(v -> {
            // The popup is dismissed before the callback, and the listener receives the text
            // exactly as typed, including an empty string, with no trimming.
            dismiss();
            if (null != sureButtonListener) {
                sureButtonListener.onClick(edittext.getText().toString());
            }
        });
        setBackPressEnable(true);
        setOutSideDismiss(true);
        setOutSideTouchable(false);
        setPopupGravity(Gravity.CENTER);
    }
}
