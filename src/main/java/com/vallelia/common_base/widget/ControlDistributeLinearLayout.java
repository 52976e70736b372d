/*
 * A LinearLayout whose children can be cut off from touch input by one flag. The flag starts from
 * the XML attribute distribute_event, defaults to false, and can be changed later through
 * setDistributeEvent. onInterceptTouchEvent returns this flag, so when it is true the layout takes
 * touch events for itself instead of passing them to its children.
 */
package com.vallelia.common_base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.vallelia.common_base.R;

public class ControlDistributeLinearLayout extends LinearLayout {
    private boolean isDistributeEvent = false;

    public ControlDistributeLinearLayout(Context context) {
        this(context, null);
    }

    public ControlDistributeLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ControlDistributeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray localTypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ControlDistributeLinearLayout);
        isDistributeEvent = localTypedArray.getBoolean(R.styleable.ControlDistributeLinearLayout_distribute_event, false);
        // The TypedArray must be recycled after reading so the pooled array can be reused.
        localTypedArray.recycle();
    }

    public boolean isDistributeEvent() {
        return isDistributeEvent;
    }

    public void setDistributeEvent(boolean distributeEvent) {
        isDistributeEvent = distributeEvent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isDistributeEvent();
    }
}
