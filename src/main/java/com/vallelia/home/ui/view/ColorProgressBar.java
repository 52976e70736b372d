/*
 * Donut chart of consumable use. setProgressData sums each entity's daily counts into counts and
 * total. onDraw sweeps one arc per entity, clockwise from the top, each sized by its share of
 * total. colorAt cycles through the eight COLORS, so the legend can give an index the same colour.
 * With zero total the ring is drawn plain light grey.
 */
package com.vallelia.home.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.vallelia.home.entity.ConsumableSummaryDateEntity;
import com.vallelia.home.entity.ConsumeSummaryDateDetailEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A ring split into one coloured arc per consumable, each as long as its share of yesterday's total use.
 * The colours of {@link #COLORS} are also the legend colours of the grid below the ring.
 */
public class ColorProgressBar extends View {
    public static final int[] COLORS = {0xFF019C9B, 0xFF228FFB, 0xFFFF4307, 0xFF46D39A, 0xFF5B21B6, 0xFFE075FB,
            0xFFF1B781, 0xFF0E7490};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final List<Integer> counts = new ArrayList<>();
    private int total;

    public ColorProgressBar(Context context) {
        this(context, null);
    }

    public ColorProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public static int colorAt(int position) {
        // Wraps by index, so position 9 gets COLORS[1].
        return COLORS[position % COLORS.length];
    }

    /** Sum of the daily counts of one consumable. */
    public static int countOf(ConsumableSummaryDateEntity entity) {
        int sum = 0;
        if (entity.getConsumeSummary() != null) {
            for (ConsumeSummaryDateDetailEntity detail : entity.getConsumeSummary()) {
                // Null details are skipped, and a null summary list gives 0.
                if (detail != null) sum += detail.getConsumeCount();
            }
        }
        return sum;
    }

    public void setProgressData(List<ConsumableSummaryDateEntity> list) {
        // Rebuilt from scratch on each call, and counts keeps the list's order, so arc i matches
        // colorAt(i).
        counts.clear();
        total = 0;
        for (ConsumableSummaryDateEntity entity : list) {
            int count = countOf(entity);
            counts.add(count);
            total += count;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is an eighth of the smaller side; the oval is inset by the stroke so the
        // stroke, centred on the oval, stays inside the view.
        float stroke = Math.min(getWidth(), getHeight()) / 8f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // Guards the division below; an empty list also lands here.
        if (total == 0) {
            paint.setColor(Color.LTGRAY);
            canvas.drawArc(oval, 0, 360, false, paint);
            return;
        }
        // -90 degrees is the top of the ring in Canvas angles.
        float start = -90;
        for (int i = 0; i < counts.size(); i++) {
            // For example, counts 1 and 3 give total 4 and sweeps of 90 and 270, the first running
            // from -90 to 0.
            float sweep = 360f * counts.get(i) / total;
            paint.setColor(colorAt(i));
            canvas.drawArc(oval, start, sweep, false, paint);
            start += sweep;
        }
    }
}
