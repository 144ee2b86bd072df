/*
 * Contract for objects that consume touch events and report an ongoing interaction.
 */
package com.renraria.cprogramming;

import android.support.annotation.NonNull;
import android.view.MotionEvent;

public interface TouchEventHandler {

    boolean isInteracting();
    boolean onTouchEvent(@NonNull MotionEvent event);

}
