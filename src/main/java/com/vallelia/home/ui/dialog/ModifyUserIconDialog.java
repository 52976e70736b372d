/*
 * Shows a bottom sheet for changing an icon. It previews the current icon and offers two sources,
 * the photo album and an icon library. The constructor loads icon into the preview with
 * icon_user_default as the fallback, and setConsumable(true) switches the title and reloads with
 * icon_ufo instead. The two source buttons only forward taps to their listeners and leave the
 * popup open, and callers push the chosen image back through setNewImageBitmap.
 */
package com.vallelia.home.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallelia.home.R;

import razerdp.basepopup.BasePopupWindow;

import unnamed.ImageLoader;
import unnamed.ViewClickListener;

/**
 * 修改图标Popup
 */
public class ModifyUserIconDialog extends BasePopupWindow {

    public final ImageView iconView;

    public ViewClickListener fromPhotoListener;//从相册获取图片监听器
    public ViewClickListener pictureIconListener;//图标库监听器

    public boolean consumable = false; //是否可消费

    private final String icon;

    public ModifyUserIconDialog(Context context, String icon) {
        super(context);
        this.icon = icon;
        setContentView(R.layout.modify_user_icon_dialog);

        setPopupGravity(Gravity.BOTTOM);

        setBackPressEnable(true);
        setOutSideDismiss(true);
        setOutSideTouchable(false);

        TextView title = findViewById(R.id.confirm_title);
        iconView = findViewById(R.id.iv_user_icon);
        // Despite its variable name, this is the btn_cancel button, and it only dismisses the
        // dialog.
        Button okButton = findViewById(R.id.btn_cancel);
        TextView btnFromPhoto = findViewById(R.id.btn_from_photo);
        TextView btnPictureIcon = findViewById(R.id.btn_picture_icon);

        int defaultRes = R.mipmap.icon_ufo;
        if (consumable){
            title.setText(getContext().getString(R.string.consumables_uppercase));
            iconView.setImageResource(R.mipmap.icon_ufo);
        } else {
            defaultRes = R.mipmap.icon_user_default;
        }

        okButton.setOnClickListener(v -> dismiss());

        // The resource chosen above is handed to ImageLoader together with the icon string.
        ImageLoader.setImageUri(iconView, icon, defaultRes);

        //从相册获取图片监听器
        btnFromPhoto.setOnClickListener(v -> {
            if (fromPhotoListener != null){
                fromPhotoListener.onClick(v);
            }
        });
        //图标库监听器
        btnPictureIcon.setOnClickListener(v -> {
            if (pictureIconListener != null){
                pictureIconListener.onClick(v);
            }
        });
    }

    /**
     * Replaces the preview directly with the bitmap, bypassing ImageLoader and any fallback
     * resource.
     */
    public void setNewImageBitmap(Bitmap bitmap){
        if (iconView != null){
            iconView.setImageBitmap(bitmap);
        }
    }

    /**
     * The constructor has already read the flag, so consumable mode sets its title and fallback
     * image here.
     */
    public void setConsumable(boolean flag){
        consumable = flag;
        if (flag) {
            ((TextView) findViewById(R.id.confirm_title)).setText(getContext().getString(R.string.consumables_uppercase));
            // Passing false only changes the flag; the title and image stay as they are.
            ImageLoader.setImageUri(iconView, icon, R.mipmap.icon_ufo);
        }
    }
    public void setFromPhotoGetIconListener(ViewClickListener listener){
        fromPhotoListener = listener;
    }

    public void setPictureIconListener(ViewClickListener listener){
        pictureIconListener = listener;
    }


}
