/*
 * Hue-only colour picker. onDraw paints a horizontal rainbow across the full width with a black
 * marker at the current hue, and onTouchEvent maps the touch x to a hue and redraws. Saturation
 * and value stay at 1, so getCurrentColor always returns a fully saturated, full-brightness
 * colour.
 */
package com.vallelia.home.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A hue bar: a touch picks the hue at that x (full saturation and value); the picked hue is marked.
 */
public class ColorPickerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = {0f, 1f, 1f};

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentColor(float[] hsv) {
        // Only the hue is copied; the argument's saturation and value are ignored.
        this.hsv[0] = hsv[0];
        invalidate();
    }

    public int getCurrentColor() {
        return Color.HSVToColor(hsv);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height defaults to 48dp unless the parent's spec forces another size.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (48 * getResources().getDisplayMetrics().density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] colors = new int[7];
        // Seven stops at 0, 60, ... 360 degrees; 360 is red again, so the bar ends on the colour
        // it starts with.
        for (int i = 0; i < colors.length; i++) colors[i] = Color.HSVToColor(new float[]{i * 60f, 1f, 1f});
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, colors, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setShader(null);
        paint.setColor(Color.BLACK);
        // For example, hue 180 on a 600px bar puts the marker at x=300, drawn 6px wide.
        float x = hsv[0] / 360f * getWidth();
        canvas.drawRect(x - 3, 0, x + 3, getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Avoids a division by zero before layout.
        if (getWidth() == 0) return false;
        // For example, x=150 on a 600px bar gives 90 degrees. Touches outside the bar clamp to 0
        // or 359.9, so the hue stays below 360.
        hsv[0] = Math.max(0f, Math.min(359.9f, event.getX() / getWidth() * 360f));
        invalidate();
        return true;
    }
}
