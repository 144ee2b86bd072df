/*
 * Checks the feedback screen. Sending starts an ACTION_SENDTO mail intent carrying the fixed
 * recipients and subject and the typed text, and back finishes the activity with the in_top and
 * out_bottom animations. When no app can take the intent, a toast is shown and the activity does
 * not crash.
 */
package com.renraria.cprogramming;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EmailActivityTest extends AppTest {

    @Test
    public void sendsTheTypedFeedbackByMail() {
        EmailActivity activity = Robolectric.setupActivity(EmailActivity.class);
        ((EditText) activity.findViewById(R.id.editText)).setText("More pointer questions, please.");
        activity.findViewById(R.id.sendMail).performClick();
        // Robolectric records the started intent without launching anything, so its fields can be
        // read here.
        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:feedback@mail.example,support@mail.example", email.getDataString());
        assertEquals("Feedback for Acme C Aptitude Questions Android App", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("More pointer questions, please.", email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.in_top, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.out_bottom, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void sendWithNoMailAppSaysSoInsteadOfCrashing() {
        EmailActivity activity = Robolectric.setupActivity(EmailActivity.class);
        // With checkActivities on, Robolectric resolves started intents against the registered
        // activities, so the mail intent finds none and startActivity throws
        // ActivityNotFoundException.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.sendMail).performClick();
        assertEquals("No email app found", ShadowToast.getTextOfLatestToast());
    }
}
