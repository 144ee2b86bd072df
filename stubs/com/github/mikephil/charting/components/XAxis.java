// Stand-in for PhilJay's MPAndroidChart (2.x) in this project; no registry here serves it.
// The styling settings are taken and left unused; the stand-in's charts draw no axes.
package com.github.mikephil.charting.components;

public class XAxis {
    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition position) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setSpaceBetweenLabels(int characters) {
    }
}
