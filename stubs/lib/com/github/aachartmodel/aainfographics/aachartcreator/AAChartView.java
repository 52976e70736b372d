// Stand-in for AAChartCore (not served by a registry): only the members this app calls.
package com.github.aachartmodel.aainfographics.aachartcreator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws AAOptions on a canvas: x labels along the bottom, a spline chart as one polyline per series, a column
 * chart as one bar per value of the first series. A touch reports the index under the finger to the callback.
 */
public class AAChartView extends View {

    public interface AAChartViewCallBack {
        void chartViewDidFinishLoad(AAChartView aaChartView);

        void chartViewMoveOverEventMessage(AAChartView aaChartView, AAMoveOverEventMessageModel messageModel);
    }

    private static final int[] DEFAULT_COLORS = {0xFF019C9B, 0xFF228FFB, 0xFFFF4307, 0xFF46D39A};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AAChartViewCallBack callBack;
    private AAOptions options;

    public AAChartView(Context context) {
        this(context, null);
    }

    public AAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(24f);
    }

    public void setCallBack(AAChartViewCallBack callBack) {
        this.callBack = callBack;
    }

    public AAOptions getOptions() {
        return options;
    }

    public void aa_drawChartWithChartOptions(AAOptions options) {
        this.options = options;
        setMinimumWidth((int) (options.minWidth * getResources().getDisplayMetrics().density));
        invalidate();
        // This callback fires at once, right after invalidate, while AAChartCore's WebView-based
        // view calls chartViewDidFinishLoad only once its chart page has loaded.
        if (callBack != null) callBack.chartViewDidFinishLoad(this);
    }

    private int pointCount() {
        int count = options.categories.length;
        for (AASeriesElement element : options.series) count = Math.max(count, element.data.length);
        return count;
    }

    private double maxValue() {
        double max = options.yAxis.min == null ? 0 : options.yAxis.min.doubleValue();
        for (AASeriesElement element : options.series) {
            for (Object value : element.data) {
                if (value instanceof Number) max = Math.max(max, ((Number) value).doubleValue());
            }
        }
        return max <= 0 ? 1 : max;
    }

    private int colorOf(AASeriesElement element, int position) {
        if (element.color != null) return Color.parseColor(element.color);
        // In this stub, every series without its own color takes colorsTheme[0], where AAChartCore
        // gives the series the theme colors in turn.
        if (options.colorsTheme != null && options.colorsTheme.length > 0) return Color.parseColor(options.colorsTheme[0]);
        return DEFAULT_COLORS[position % DEFAULT_COLORS.length];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (options == null || pointCount() == 0) return;
        int count = pointCount();
        float bottom = getHeight() - 32f;
        float step = (float) getWidth() / count;
        double max = maxValue();
        paint.setColor(Color.DKGRAY);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < options.categories.length; i++) {
            canvas.drawText(options.categories[i], i * step + 4, getHeight() - 6f, paint);
        }
        for (int s = 0; s < options.series.length; s++) {
            AASeriesElement element = options.series[s];
            paint.setColor(colorOf(element, s));
            Path path = new Path();
            for (int i = 0; i < element.data.length; i++) {
                double value = element.data[i] instanceof Number ? ((Number) element.data[i]).doubleValue() : 0;
                float x = i * step + step / 2;
                float y = (float) (bottom - value / max * (bottom - 8));
                if (options.chartType == AAChartType.Column) {
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(x - step / 4, y, x + step / 4, bottom, paint);
                } else if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                if (options.markerRadius > 0) canvas.drawCircle(x, y, options.markerRadius, paint);
            }
            if (options.chartType != AAChartType.Column) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(element.lineWidth * 2);
                canvas.drawPath(path, paint);
            }
            // Only the first series is drawn as columns here, while AAChartCore draws columns for
            // every series.
            if (options.chartType == AAChartType.Column) break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (options == null || !options.touchEventEnabled || callBack == null || pointCount() == 0) {
            return super.onTouchEvent(event);
        }
        int index = (int) (event.getX() / ((float) getWidth() / pointCount()));
        AAMoveOverEventMessageModel model = new AAMoveOverEventMessageModel();
        model.index = (double) Math.max(0, Math.min(index, pointCount() - 1));
        callBack.chartViewMoveOverEventMessage(this, model);
        return true;
    }
}
