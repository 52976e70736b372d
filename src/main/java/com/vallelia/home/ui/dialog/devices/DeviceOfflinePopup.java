/*
 * Bottom popup explaining that a device is offline, with one stretch of the explanation text made
 * clickable to trigger a reconnect action. initTextView picks the span range by language and
 * attaches a ClickListenerSpan, which routes taps through clickListener to the optional
 * reConnectClickListener. initEvent wires the close icon and the OK button, which also finishes
 * the host activity.
 */
package com.vallelia.home.ui.dialog.devices;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vallelia.home.R;

import razerdp.basepopup.BasePopupWindow;

import razerdp.util.animation.TranslationConfig;
import razerdp.util.animation.AnimationHelper;
import com.vallelia.common_base.utils.LocaleUtils;
import unnamed.SpUtils;
import unnamed.ViewClickListener;

public class DeviceOfflinePopup extends BasePopupWindow {

    public ViewClickListener reConnectClickListener;

    /**
     * Acts as a fixed forwarder for the span, so the reconnect listener can be set after
     * construction and is read at click time; a null listener makes the tap do nothing.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (reConnectClickListener != null) {
                reConnectClickListener.onClick(v);
            }
        }
    };

    public DeviceOfflinePopup(Context context) {
        super(context);
        setContentView(R.layout.popup_device_offline);
        setShowAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow());
        setDismissAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss());
        setBackPressEnable(true);
        setOutSideDismiss(true);
        setOutSideTouchable(false);
        setPopupGravity(Gravity.BOTTOM);
        initTextView();
        initEvent();
    }

    private void initEvent(){
        ((Button)findViewById(R.id.button_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Dismisses first, then finishes the Activity returned by getContext, so
                // confirming also leaves the screen that showed the popup.
                getContext().finish();
            }
        });
        findViewById(R.id.icon_close).setOnClickListener(v -> dismiss());
    }

    private void initTextView(){
        // A stored language preference wins, and an empty value falls back to the device locale.
        String lang = SpUtils.getInstance().getString("language", "");
        if (TextUtils.isEmpty(lang)) {
            lang = LocaleUtils.getLocale(getContext());
        }
        String string = getContext().getString(R.string.device_offline_content);
        SpannableString spannableString = new SpannableString(string);
        //开始位置(包含)，结束位置(不包含)
        if (lang.equals("en")) {
            spannableString.setSpan(new ClickListenerSpan(clickListener), 226, 235, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new ClickListenerSpan(clickListener), 64, 68, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        TextView textView = (TextView) findViewById(R.id.tips_text);
        textView.setText(spannableString);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public class ClickListenerSpan extends ClickableSpan {

        public final View.OnClickListener listener;

        public ClickListenerSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the colour is set, so unlike default ClickableSpan drawing, the link text is
            // not underlined.
            ds.setColor(getContext().getResources().getColor(R.color.material_blue_toolbar));
        }
    }

    public void setReConnectClickListener(ViewClickListener reConnectClickListener) {
        this.reConnectClickListener = reConnectClickListener;
    }

}
