/*
 * Drop-down menu that slides in from the top with entries to add a family, device, room or user
 * and to scan a code. Each entry forwards its click to the listener set through the matching
 * setter and then dismisses. An entry with no listener does nothing and keeps the menu open. For
 * the USER role the device, room and user entries are hidden, leaving only family and scan code.
 */
package com.vallelia.home.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vallelia.home.R;
import com.vallelia.home.enums.RoleType;

import razerdp.basepopup.BasePopupWindow;

import razerdp.util.animation.TranslationConfig;
import razerdp.util.animation.AnimationHelper;
import unnamed.ViewClickListener;

public class HomeMorePopup extends BasePopupWindow {

    /**
     * Listeners are read at click time, so they can be set after construction as long as that
     * happens before the user taps.
     */
    public ViewClickListener addFamilyListener;
    public ViewClickListener addDeviceListener;
    public ViewClickListener addRoomListener;
    public ViewClickListener addUserListener;
    public ViewClickListener scanCodeListener;

    public HomeMorePopup(Context context, int roleType) {
        super(context);
        setContentView(R.layout.view_home_more_popup);
        setShowAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP).toShow());
        setDismissAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP).toDismiss());
        setBackPressEnable(true);
        setOutSideDismiss(true);
        setOutSideTouchable(true);

        TextView addDeviceText = findViewById(R.id.tv_add_devices);
        // Click handlers are attached before the role check; hiding a view with GONE makes its
        // handler unreachable without removing it.
        addDeviceText.setOnClickListener(v -> {
            if (null != addDeviceListener) {
                addDeviceListener.onClick(v);
                dismiss();
            }
        });
        TextView addRoomText = findViewById(R.id.tv_add_room);
        addRoomText.setOnClickListener(v -> {
            if (null != addRoomListener) {
                addRoomListener.onClick(v);
                dismiss();
            }
        });

        TextView addUserText = findViewById(R.id.tv_add_user);
        addUserText.setOnClickListener(v -> {
            if (null != addUserListener) {
                addUserListener.onClick(v);
                dismiss();
            }
        });

        // roleType is compared with RoleType.USER's code; any other role keeps all five entries
        // visible.
        if (roleType == RoleType.USER.getRoleType()) {
            addDeviceText.setVisibility(View.GONE);
            addRoomText.setVisibility(View.GONE);
            addUserText.setVisibility(View.GONE);
        }
        // The family and scan-code entries are set up after the role check, so they stay visible
        // for every role.
        TextView addFamilyText = findViewById(R.id.tv_add_family);
        addFamilyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != addFamilyListener) {
                    addFamilyListener.onClick(v);
                    dismiss();
                }
            }
        });
        TextView scanCodeText = findViewById(R.id.tv_scan_code);
        scanCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != scanCodeListener) {
                    scanCodeListener.onClick(v);
                    dismiss();
                }
            }
        });

    }

    public void setAddFamilyListener(ViewClickListener addFamilyListener) {
        this.addFamilyListener = addFamilyListener;
    }

    public void setAddDeviceListener(ViewClickListener addDeviceListener) {
        this.addDeviceListener = addDeviceListener;
    }

    public void setAddRoomListener(ViewClickListener addRoomListener) {
        this.addRoomListener = addRoomListener;
    }

    public void setAddUserListener(ViewClickListener addUserListener) {
        this.addUserListener = addUserListener;
    }

    public void setScanCodeListener(ViewClickListener scanCodeListener) {
        this.scanCodeListener = scanCodeListener;
    }
}
