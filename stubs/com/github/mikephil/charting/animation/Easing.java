// Stand-in for PhilJay's MPAndroidChart (2.x) in this project; no registry here serves it.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        EaseInOutQuad
    }
}
