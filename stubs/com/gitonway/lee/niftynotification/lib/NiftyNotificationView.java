// Stand-in for NiftyNotification in this project; no registry here serves it.
// show() puts a bar with the icon and the text into the ViewGroup with the given id, fading in
// over the animation duration, and takes it away after the display duration; hide() takes it away
// at once.
package com.gitonway.lee.niftynotification.lib;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NiftyNotificationView {
    private final LinearLayout bar;
    private final ImageView icon;
    private final ViewGroup group;
    private final Configuration configuration;

    private NiftyNotificationView(Activity activity, CharSequence text, int viewGroupId,
                                  Configuration configuration) {
        this.configuration = configuration;
        group = (ViewGroup) activity.findViewById(viewGroupId);
        bar = new LinearLayout(activity);
        bar.setBackgroundColor(Color.parseColor(configuration.backgroundColor));
        icon = new ImageView(activity);
        icon.setBackgroundColor(Color.parseColor(configuration.iconBackgroundColor));
        TextView textView = new TextView(activity);
        int padding = (int) (configuration.textPadding * activity.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(Color.parseColor(configuration.textColor));
        textView.setGravity(configuration.textGravity);
        textView.setText(text);
        bar.addView(icon);
        bar.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
    }

    /**
     * The effect is ignored here. The library animates the bar with the named effect, while this
     * stub only fades the bar in and removes it at once when the display time ends.
     */
    public static NiftyNotificationView build(Activity activity, CharSequence text, Effects effect,
                                              int viewGroupId, Configuration configuration) {
        return new NiftyNotificationView(activity, text, viewGroupId, configuration);
    }

    public NiftyNotificationView setIcon(int resId) {
        icon.setImageResource(resId);
        return this;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        bar.setOnClickListener(listener);
    }

    public void show() {
        hide();
        group.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.setAlpha(0f);
        bar.animate().alpha(1f).setDuration(configuration.animDuration);
        bar.postDelayed(new Runnable() {
            @Override
            public void run() {
                hide();
            }
        }, configuration.displayDuration);
    }

    public void hide() {
        group.removeView(bar);
    }
}
