// Stand-in for PhilJay's MPAndroidChart (2.x) in this project; no registry here serves it.
// The stand-in's charts draw no legend.
package com.github.mikephil.charting.components;

public class Legend {
    public void setEnabled(boolean enabled) {
    }
}
