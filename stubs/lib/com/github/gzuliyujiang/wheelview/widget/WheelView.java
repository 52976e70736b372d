// Stand-in for AndroidPicker's WheelView (the library is not served by a registry): a vertical wheel of
// items that scrolls by dragging, snaps to the nearest item and reports the selected position.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private List<?> data = new ArrayList<>();
    private int currentPosition;
    private float offset;
    private float lastY;
    private OnWheelChangedListener listener;
    private WheelFormatter formatter;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density);
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<?> data) {
        setData(data, 0);
    }

    public void setData(List<?> data, int defaultPosition) {
        this.data = data == null ? new ArrayList<>() : data;
        setDefaultPosition(defaultPosition);
    }

    public List<?> getData() {
        return data;
    }

    public void setDefaultPosition(int position) {
        currentPosition = Math.max(0, Math.min(position, data.size() - 1));
        offset = 0;
        invalidate();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @SuppressWarnings("unchecked")
    public <T> T getCurrentItem() {
        return data.isEmpty() ? null : (T) data.get(currentPosition);
    }

    public void setFormatter(WheelFormatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    public String formatItem(int position) {
        Object item = data.get(position);
        return formatter != null ? formatter.formatItem(item) : String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int position = currentPosition + i;
            if (position < 0 || position >= data.size()) continue;
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            float y = centerY + i * itemHeight - offset - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(formatItem(position), x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onWheelScrollStateChanged(this, SCROLL_STATE_DRAGGING);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy(lastY - event.getY());
                lastY = event.getY();
                return true;
            // On release the wheel jumps straight to the item under the center and reports idle at
            // once. AndroidPicker's wheel flings on and animates the snap, passing through a
            // scrolling state. This stub never does either.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollBy(lastY - event.getY());
                offset = 0;
                invalidate();
                if (listener != null) {
                    listener.onWheelScrollStateChanged(this, SCROLL_STATE_IDLE);
                    listener.onWheelSelected(this, currentPosition);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scrollBy(float dy) {
        offset += dy;
        // Scrolling stops at the first and last items. This stub has no cyclic mode, so it never
        // calls onWheelLoopFinished, unlike AndroidPicker's wheel when cycling is enabled.
        while (offset > itemHeight / 2f && currentPosition < data.size() - 1) {
            currentPosition++;
            offset -= itemHeight;
        }
        while (offset < -itemHeight / 2f && currentPosition > 0) {
            currentPosition--;
            offset += itemHeight;
        }
        offset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, offset));
        invalidate();
        if (listener != null) listener.onWheelScrolled(this, (int) offset);
    }
}
