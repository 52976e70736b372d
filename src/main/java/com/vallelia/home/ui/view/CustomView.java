/*
 * Draws a radar-like pulse: a filled base circle, rings around it that grow and fade, and a
 * centered icon that sways sideways. A ValueAnimator sets the icon offset and invalidates on each
 * update. onDraw both paints and advances the ring lists, then schedules another redraw after
 * frameDelay. onSizeChanged supplies the center used by every drawing step.
 */
package com.vallelia.home.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.vallelia.home.R;

import java.util.ArrayList;
import java.util.List;

public class CustomView extends View {
    public Context context;
    /**
     *  基础圆环的半径
     */
    public int baseRadius = 140;
    public Paint fillPaint;
    public Paint ringPaint;
    public float centerX;
    public float centerY;

    public Bitmap iconBitmap;
    public int bitmapWidth;
    public int bitmapHeight;
    public ValueAnimator pulseAnimator;
    public float offsetX;

    /**
     * 每次画布刷新时，扩展圆环的半径
     */
    public int ringStep = 3;
    /**
     * 每当最新的圆的半径超过此值，就会增加一个扩展圆环
     */
    public int spawnThreshold = 80;
    /**
     * 多久重绘一次
     */
    public int frameDelay = 250;

    /**
     * 扩展圆环的半径和透明度
     */
    public List<Integer> ringRadii = new ArrayList<>();
    /**
     * Kept index-aligned with ringRadii: entry i is the alpha of ring i, so both lists are always
     * added to and removed from together.
     */
    public List<Integer> ringAlphas = new ArrayList<>();
    public int maxRingCount = 5;

    public CustomView(Context context) {
        this(context, null);
    }

    public CustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        // 初始化内部填充圆的画笔
        fillPaint = new Paint();
        fillPaint.setColor(context.getResources().getColor(R.color.color_64898a));
        fillPaint.setAntiAlias(true);

        // 加载中间图标的bitmap
        iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_radar);
        bitmapWidth = iconBitmap.getWidth();
        bitmapHeight = iconBitmap.getHeight();

        // 初始化扩展圈
        ringAlphas.add(100); // 初始透明度
        ringRadii.add(0); // 初始半径
        //扩展圈画笔
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setAlpha(100);
        ringPaint.setColor(context.getResources().getColor(R.color.color_64898a));

        //中间图标的动画
        initAnimation();
    }

    private void initAnimation() {
        // Runs from -30 to 30 over one second and back again, so the icon swings 60 px side to
        // side on a two-second cycle.
        pulseAnimator = ValueAnimator.ofInt(-30, 30);
        pulseAnimator.setDuration(1000);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
        pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                offsetX = value;
                invalidate();
            }
        });
        pulseAnimator.start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the animator that onDetachedFromWindow cancelled, so a reattached view resumes
        // swaying.
        if(!pulseAnimator.isStarted()){
            pulseAnimator.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(pulseAnimator.isStarted()){
            pulseAnimator.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制内部填充圆
        canvas.drawCircle(centerX, centerY, baseRadius, fillPaint);

        // 绘制扩展圈
        for (int i = 0; i < ringRadii.size(); i++) {
            int alpha = ringAlphas.get(i);
            ringPaint.setAlpha(alpha);
            int radius = ringRadii.get(i);
            canvas.drawCircle(centerX, centerY, baseRadius + radius, ringPaint);

            // 更新扩展圈的状态
            if (alpha > 0 && radius < 220) { // 半径达到 220px 时停止扩展这个环
                ringAlphas.set(i, alpha - ringStep > 0 ? alpha - ringStep : 1); // 减少透明度
                ringRadii.set(i, radius + ringStep); // 增加半径
            }
        }

        // 绘制中间图标
        float srcLeft = centerX - (bitmapWidth / 2) + offsetX;
        float srcTop = centerY - (bitmapHeight / 2);
        canvas.drawBitmap(iconBitmap, srcLeft, srcTop, null);

        // 添加新的小圈
        if (ringRadii.get(ringRadii.size() - 1) > spawnThreshold) {
            ringRadii.add(0);
            ringAlphas.add(150); // 添加新的起始透明度
        }
        // 小圈达到3个时移除最早的一个
        if (ringRadii.size() >= 3) {
            ringAlphas.remove(0);
            ringRadii.remove(0);
        }
        // 再次触发绘制
        postInvalidateDelayed(frameDelay);
    }



    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division happens before widening to float, so an odd width of 301 gives a center
        // of 150.
        centerX = w / 2;
        centerY = h / 2;
    }
}
