/*
 * Hosts a BlankFragment inside the launcher and checks that position 0 shows as "Q1:" with the
 * HTML tags rendered and not shown, and that the option boxes act as one choice: after clicking
 * option 2 and then option 3, only option 3 is checked and shows its text.
 */
package com.renraria.cprogramming;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BlankFragmentTest extends AppTest {

    @Test
    public void answerBoxesActAsOneChoice() {
        MainActivity host = Robolectric.setupActivity(MainActivity.class);
        BlankFragment fragment = BlankFragment.newInstance(0, "Which is <b>unsigned</b>?", "int", "char", "size_t", "long", "short");
        // commitNow attaches the fragment at once, so getView() below already has the inflated
        // layout.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View v = fragment.getView();
        assertEquals("Q1: Which is unsigned?", ((TextView) v.findViewById(R.id.question)).getText().toString());
        v.findViewById(R.id.answer2).performClick();
        v.findViewById(R.id.answer3).performClick();
        assertFalse(((CompoundButton) v.findViewById(R.id.answer2)).isChecked());
        assertTrue(((CompoundButton) v.findViewById(R.id.answer3)).isChecked());
        assertEquals("size_t", ((TextView) v.findViewById(R.id.answer3)).getText().toString());
    }
}
