// Stand-in for PhilJay's MPAndroidChart (2.x) in this project; no registry here serves it.
// The styling settings are taken and left unused; the stand-in's charts draw no axes.
package com.github.mikephil.charting.components;

public class YAxis {
    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    public void setPosition(YAxisLabelPosition position) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setLabelCount(int count) {
    }

    public void setSpaceTop(float percent) {
    }
}
