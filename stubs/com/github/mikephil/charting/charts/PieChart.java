// Stand-in for MPAndroidChart's PieChart (the library is not served): draws the data set's slices
// as a ring, in their colours and in proportion, starting at the rotation angle, around a hole of
// the hole colour, with each value written through the data's IValueFormatter.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChart extends View {
    /** The hole's radius as a part of the chart's radius. */
    private static final float HOLE_RADIUS = 0.5f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private PieData data;
    private boolean touchEnabled = true;
    private boolean drawEntryLabels = true;
    private String description;
    private float rotationAngle = 270f;
    private int holeColor = Color.WHITE;
    /** How much of each slice is drawn, 0 to 1; animateY runs it up. */
    private float phase = 1f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public PieData getData() {
        return data;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    /**
     * The flag is stored, but nothing in this stub reads it, because the stub handles no touches
     * at all. In MPAndroidChart, by contrast, a pie chart can be turned and its slices highlighted
     * by touch unless this is switched off.
     */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    /** The text drawn in the bottom right corner; null draws none. */
    public void setDescription(String description) {
        this.description = description;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** Grows the slices from nothing over the given milliseconds. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(getResources().getDisplayMetrics().density * 12);
        if (description != null) {
            paint.setColor(Color.BLACK);
            canvas.drawText(description, getWidth() - paint.measureText(description) / 2, getHeight() - paint.descent(), paint);
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        if (data == null || radius <= 0) return;
        PieDataSet set = data.dataSet;
        float total = 0;
        for (PieEntry entry : set.entries) total += entry.getY();
        if (total <= 0) return;

        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float ringWidth = radius * (1 - HOLE_RADIUS);
        float middle = radius - ringWidth / 2;
        RectF ring = new RectF(cx - middle, cy - middle, cx + middle, cy + middle);
        float gap = (float) Math.toDegrees(set.sliceSpace / middle);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(holeColor);
        canvas.drawCircle(cx, cy, radius - ringWidth, paint);

        float angle = rotationAngle;
        for (int i = 0; i < set.entries.size(); i++) {
            PieEntry entry = set.entries.get(i);
            float sweep = entry.getY() / total * 360f * phase;
            float sliceGap = set.autoDisableSliceSpacing && sweep <= gap * 2 ? 0 : gap;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ringWidth);
            paint.setColor(set.colors[i % set.colors.length]);
            canvas.drawArc(ring, angle + sliceGap / 2, Math.max(0, sweep - sliceGap), false, paint);

            double mid = Math.toRadians(angle + sweep / 2);
            float x = cx + middle * (float) Math.cos(mid), y = cy + middle * (float) Math.sin(mid);
            String text = data.valueFormatter == null ? String.valueOf(entry.getY())
                    : data.valueFormatter.getFormattedValue(entry.getY(), entry, 0, viewPortHandler);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(data.valueTextColor);
            canvas.drawText(text, x, y, paint);
            if (drawEntryLabels && entry.getLabel() != null) {
                canvas.drawText(entry.getLabel(), x, y + paint.getTextSize(), paint);
            }
            angle += sweep;
        }
    }
}
