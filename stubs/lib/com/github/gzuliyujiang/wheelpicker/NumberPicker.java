// Stand-in for AndroidPicker's NumberPicker (the library is not served by a registry): a dialog with a
// title, a wheel of numbers from a range, and cancel / OK; OK reports the position and number picked.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnNumberPickedListener;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class NumberPicker extends Dialog {
    private final TextView titleView;
    private final WheelView wheelView;
    private OnNumberPickedListener onNumberPickedListener;

    public NumberPicker(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        wheelView = new WheelView(context);
        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> dismiss());
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            // With a listener set, OK reports the pick but leaves the dialog open in this stub,
            // while AndroidPicker's picker dismisses the dialog after reporting.
            if (onNumberPickedListener != null) {
                onNumberPickedListener.onNumberPicked(wheelView.getCurrentPosition(), wheelView.getCurrentItem());
            } else {
                dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        bar.addView(ok);
        root.addView(bar);
        root.addView(wheelView);
        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnNumberPickedListener(OnNumberPickedListener listener) {
        this.onNumberPickedListener = listener;
    }

    public void setFormatter(WheelFormatter formatter) {
        wheelView.setFormatter(formatter);
    }

    public void setRange(int min, int max, int step) {
        List<Integer> numbers = new ArrayList<>();
        for (int i = min; i <= max; i += step) numbers.add(i);
        wheelView.setData(numbers);
    }

    public void setDefaultValue(Object value) {
        int position = wheelView.getData().indexOf(value);
        if (position >= 0) wheelView.setDefaultPosition(position);
    }

    public void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    public void setWidth(int width) {
        getWindow().setLayout(width, android.view.WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

}
