// Stand-in for afollestad's material-dialogs (0.x) in this project; no registry here serves it.
// Only what the app calls: a platform AlertDialog made from the Builder's settings.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

public class MaterialDialog extends AlertDialog implements DialogInterface.OnClickListener {
    private static final int[] BUTTONS = {BUTTON_POSITIVE, BUTTON_NEGATIVE, BUTTON_NEUTRAL};
    private final Builder builder;

    protected MaterialDialog(Builder builder) {
        super(builder.context, builder.theme == Theme.DARK
                ? android.R.style.Theme_DeviceDefault_Dialog_Alert
                : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        this.builder = builder;
        if (builder.title != null) {
            SpannableString title = new SpannableString(builder.title);
            if (builder.titleColor != 0) {
                title.setSpan(new ForegroundColorSpan(builder.titleColor), 0, title.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            setTitle(title);
        }
        if (builder.content != null) {
            setMessage(builder.content);
        }
        if (builder.customView != null) {
            setView(builder.customView);
        }
        for (int i = 0; i < BUTTONS.length; i++) {
            if (builder.buttonTexts[i] != null) {
                setButton(BUTTONS[i], builder.buttonTexts[i], this);
            }
        }
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);
        setOnCancelListener(builder.cancelListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The buttons exist once the dialog is created.
        for (int i = 0; i < BUTTONS.length; i++) {
            Button button = getButton(BUTTONS[i]);
            if (button != null && builder.buttonColors[i] != 0) {
                button.setTextColor(builder.buttonColors[i]);
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (builder.callback == null) {
            return;
        }
        if (which == BUTTON_POSITIVE) {
            builder.callback.onPositive(this);
        } else if (which == BUTTON_NEGATIVE) {
            builder.callback.onNegative(this);
        } else {
            builder.callback.onNeutral(this);
        }
    }

    public static abstract class ButtonCallback {
        public void onPositive(MaterialDialog dialog) {
        }

        public void onNegative(MaterialDialog dialog) {
        }

        public void onNeutral(MaterialDialog dialog) {
        }
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private int titleColor;
        private CharSequence content;
        private View customView;
        // Positive, negative and neutral, in the order of BUTTONS.
        private final CharSequence[] buttonTexts = new CharSequence[3];
        private final int[] buttonColors = new int[3];
        private Theme theme = Theme.LIGHT;
        private boolean cancelable = true;
        private ButtonCallback callback;
        private OnCancelListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder titleColor(int color) {
            this.titleColor = color;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder customView(View view, boolean wrapInScrollView) {
            if (wrapInScrollView) {
                ScrollView scrollView = new ScrollView(context);
                scrollView.addView(view);
                view = scrollView;
            }
            this.customView = view;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            buttonTexts[0] = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            buttonTexts[1] = text;
            return this;
        }

        public Builder neutralText(CharSequence text) {
            buttonTexts[2] = text;
            return this;
        }

        public Builder positiveColor(int color) {
            buttonColors[0] = color;
            return this;
        }

        public Builder negativeColor(int color) {
            buttonColors[1] = color;
            return this;
        }

        public Builder neutralColor(int color) {
            buttonColors[2] = color;
            return this;
        }

        public Builder theme(Theme theme) {
            this.theme = theme;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder callback(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder cancelListener(OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
