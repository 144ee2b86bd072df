// Stand-in for PhilJay's MPAndroidChart (2.x) in this project; no registry here serves it.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }
}
