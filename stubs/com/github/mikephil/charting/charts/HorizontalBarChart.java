// Stand-in for PhilJay's MPAndroidChart (2.x) in this project; no registry here serves it.
// One horizontal bar per entry, in a row of its own at the entry's x-index (index 0 at the
// bottom), with that index's label, in the set's colours and with the value through the set's
// formatter. A tap on a row calls the listener with that row's entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.Highlight;

public class HorizontalBarChart extends Chart<BarData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawValueAboveBar = true;

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        this.drawValueAboveBar = enabled;
    }

    /**
     * The library stops writing values once more than this many entries are visible; this stub
     * ignores the count and writes the value of every bar.
     */
    public void setMaxVisibleValueCount(int count) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setHighlightIndicatorEnabled(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    private float rowHeight() {
        return (float) getHeight() / data.getXVals().size();
    }

    /** The top of the row of this x-index: index 0 is the bottom row. */
    private float rowTop(int xIndex) {
        return (data.getXVals().size() - 1 - xIndex) * rowHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getXVals().isEmpty()) {
            return;
        }
        float rowHeight = rowHeight();
        float density = getResources().getDisplayMetrics().density;
        float labelWidth = 48 * density, valueWidth = 48 * density;
        // Only the first data set is drawn here, while the library draws every set of the BarData.
        BarDataSet set = data.getDataSets().get(0);
        float max = 0f;
        for (BarEntry entry : set.getEntries()) {
            max = Math.max(max, entry.getVal());
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.LEFT);
        for (int x = 0; x < data.getXVals().size(); x++) {
            canvas.drawText(data.getXVals().get(x), 0, rowTop(x) + rowHeight / 2f, paint);
        }
        float space = rowHeight * set.getBarSpacePercent() / 200f;
        for (int i = 0; i < set.getEntries().size(); i++) {
            BarEntry entry = set.getEntries().get(i);
            float top = rowTop(entry.getXIndex());
            float length = max == 0f ? 0f : entry.getVal() / max * (getWidth() - labelWidth - valueWidth);
            paint.setColor(set.getColor(i));
            canvas.drawRect(labelWidth, top + space, labelWidth + length, top + rowHeight - space, paint);
            valuePaint();
            paint.setTextAlign(Paint.Align.LEFT);
            float valueX = drawValueAboveBar ? labelWidth + length + 4 * density : labelWidth + 4 * density;
            canvas.drawText(set.getFormattedValue(entry.getVal()), valueX, top + rowHeight / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || data.getXVals().isEmpty()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && selectionListener != null) {
            // A tap on a row without an entry calls no listener method here, while the library
            // calls onNothingSelected when a tap selects no value.
            int xIndex = data.getXVals().size() - 1 - (int) (event.getY() / rowHeight());
            for (BarEntry entry : data.getDataSets().get(0).getEntries()) {
                if (entry.getXIndex() == xIndex) {
                    selectionListener.onValueSelected(entry, 0, new Highlight(xIndex));
                }
            }
        }
        return true;
    }
}
