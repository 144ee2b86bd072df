// Stand-in for PhilJay's MPAndroidChart (2.x) in this project; no registry here serves it.
// One slice per entry of the data set, sized by its value, in the set's colours, with the value
// through the formatter and the centre text; with the hole, the slices form a ring.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private boolean usePercentValues;
    private boolean drawHole = true;
    private boolean holeColorTransparent;
    private int transparentCircleColor = Color.WHITE;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawCenterText = true;
    private float rotationAngle = 270f;
    private String centerText = "";

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coefficient) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
    }

    public void setHoleColorTransparent(boolean enabled) {
        this.holeColorTransparent = enabled;
    }

    public void setTransparentCircleColor(int color) {
        this.transparentCircleColor = color;
    }

    /** In percent of the radius. */
    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    /** In percent of the radius. */
    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        this.drawCenterText = enabled;
    }

    public void setRotationAngle(float degrees) {
        this.rotationAngle = degrees;
    }

    /**
     * The library lets the user turn the pie by dragging, and this flag and the friction
     * coefficient govern that. This stub has no touch handling at all, so the pie never turns and
     * a tap on a slice never reaches the selection listener.
     */
    public void setRotationEnabled(boolean enabled) {
    }

    public void setCenterText(String text) {
        this.centerText = text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.9f;
        float inner = drawHole ? radius * holeRadius / 100f : 0f;
        if (data != null) {
            PieDataSet set = data.getDataSets().get(0);
            List<Entry> entries = set.getEntries();
            float total = 0f;
            for (Entry entry : entries) {
                total += entry.getVal();
            }
            // Each slice is an arc as thick as the ring between the hole and the edge.
            float middle = (radius + inner) / 2f;
            RectF oval = new RectF(cx - middle, cy - middle, cx + middle, cy + middle);
            float angle = rotationAngle;
            for (int i = 0; i < entries.size(); i++) {
                float sweep = entries.get(i).getVal() / total * 360f;
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(radius - inner);
                paint.setColor(set.getColor(i));
                canvas.drawArc(oval, angle, Math.max(sweep - set.getSliceSpace(), 0f), false, paint);
                double mid = Math.toRadians(angle + sweep / 2f);
                float value = usePercentValues ? entries.get(i).getVal() / total * 100f : entries.get(i).getVal();
                valuePaint();
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(set.getFormattedValue(value), cx + middle * (float) Math.cos(mid),
                        cy + middle * (float) Math.sin(mid), paint);
                angle += sweep;
            }
        }
        if (drawHole) {
            // A see-through ring just outside the hole; the hole is left clear when transparent.
            paint.setStyle(Paint.Style.STROKE);
            float ring = radius * transparentCircleRadius / 100f;
            paint.setStrokeWidth(ring - inner);
            paint.setColor(transparentCircleColor);
            paint.setAlpha(100);
            canvas.drawCircle(cx, cy, (ring + inner) / 2f, paint);
            if (!holeColorTransparent) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.WHITE);
                canvas.drawCircle(cx, cy, inner, paint);
            }
        }
        if (drawCenterText) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(14 * getResources().getDisplayMetrics().density);
            canvas.drawText(centerText, cx, cy, paint);
        }
    }
}
