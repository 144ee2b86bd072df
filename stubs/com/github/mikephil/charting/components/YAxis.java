// Stand-in for PhilJay's MPAndroidChart (2.x) in this project; no registry here serves it.
// The styling settings are kept; the stand-in's charts draw no axes.
package com.github.mikephil.charting.components;

public class YAxis {
    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    private YAxisLabelPosition position;
    private boolean drawGridLines = true;
    private int labelCount;
    private float spaceTop;

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public void setLabelCount(int count) {
        this.labelCount = count;
    }

    public void setSpaceTop(float percent) {
        this.spaceTop = percent;
    }
}
