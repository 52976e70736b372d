/*
 * Bottom prompt asking the user to turn on a permission or feature, with the title and description
 * supplied by the caller and two buttons wired to optional listeners. Back press and outside taps
 * are disabled, so the popup closes only through a button whose listener is set.
 */
package com.vallelia.home.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import com.vallelia.home.R;

import razerdp.basepopup.BasePopupWindow;

import unnamed.ViewClickListener;

public class EnablePermissionPopup extends BasePopupWindow {

    public ViewClickListener enableBluetoothListener;

    public ViewClickListener unableBluetoothListener;

    public EnablePermissionPopup(Context context, String title, String description) {
        // An empty caption keeps the decline button's label from the layout.
        this(context, title, description, "");
    }

    public EnablePermissionPopup(Context context, String title, String description, String caption) {
        super(context);
        setContentView(R.layout.view_ask_for_turning_bluetooth_on_box);
        setPopupGravity(Gravity.BOTTOM);
        setBackPressEnable(false);
        setOutSideDismiss(false);
        setOutSideTouchable(false);
        TextView messageText = findViewById(R.id.tv_title);
        messageText.setText(title);
        TextView descriptionText = findViewById(R.id.tv_description);
        descriptionText.setText(description);
        // dismiss runs only inside the null check, so with no listener set, tapping this button
        // leaves the popup open.
        findViewById(R.id.btn_turning).setOnClickListener(v -> {
            if (null != enableBluetoothListener) {
                enableBluetoothListener.onClick(v);
                dismiss();
            }
        });
        Button buttonCancel = findViewById(R.id.btn_unable);
        // caption must be non-null; any non-empty value replaces the layout's label.
        if (!caption.isEmpty()) {
            buttonCancel.setText(caption);
        }
        buttonCancel.setOnClickListener(v -> {
            if (null != unableBluetoothListener) {
                unableBluetoothListener.onClick(v);
                dismiss();
            }
        });
    }

    public void setEnableBluetoothListener(ViewClickListener enableBluetoothListener){
        this.enableBluetoothListener = enableBluetoothListener;
    }

    public void setUnableBluetoothListener(ViewClickListener unableBluetoothListener){
        this.unableBluetoothListener = unableBluetoothListener;
    }
}
