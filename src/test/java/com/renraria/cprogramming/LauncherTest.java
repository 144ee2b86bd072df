/*
 * Checks the launcher against the bundled workbook's two sheets. It covers the extras sent when a
 * row is tapped, the count line a row gains once its set is submitted and the results close, and
 * the bookmark and feedback menu items.
 */
package com.renraria.cprogramming;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LauncherTest extends AppTest {

    private static String row(MainActivity activity, int position) {
        // The adapter's items are the row strings themselves, including any count line.
        return (String) ((ListView) activity.findViewById(R.id.setsList)).getAdapter().getItem(position);
    }

    @Test
    public void listsTheSetsAndOpensTheTappedOne() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.setsList);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("C Basics", row(activity, 0));
        assertEquals("Pointers and Arrays", row(activity, 1));
        // Position 1 is sent as index 2, because sheets are numbered from 1.
        list.performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("index", 0));
        assertEquals("CProgramming.xls", intent.getStringExtra("wbname"));
        // Building TestActivity from that same intent shows the second sheet's name as the title.
        TestActivity set = Robolectric.buildActivity(TestActivity.class, intent).setup().get();
        idle();
        assertEquals("Pointers and Arrays", set.titleView.getText().toString());
    }

    @Test
    public void submittedSetShowsItsCountsWhenTheResultsClose() {
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        TestActivity set = startSet(1);
        // Answers question 1 with option 1, which is correct; the back press after submitting
        // closes the results and stores loadAgain.
        click(page(set, 0), R.id.answer1);
        submit(set);
        set.onBackPressed();
        // The pause and resume run onResume, which reloads the rows because loadAgain is now true.
        launcher.pause().resume();
        // The first set has five questions: one answered correctly and four left, so the counts
        // are 1, 0 and 4.
        assertEquals("C Basics\nCorrect: 1   Incorrect: 0   Unattempted: 4", row(launcher.get(), 0));
        // The second set was never submitted, so its row has no count line.
        assertEquals("Pointers and Arrays", row(launcher.get(), 1));
    }

    @Test
    public void bookmarksWithNoneSavedShowOnlyTheMessage() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity).clickMenuItem(R.id.bookmarks);
        idle();
        ViewGroup layout = (ViewGroup) activity.findViewById(R.id.bookmarks_layout);
        assertEquals(1, layout.getChildCount());
        assertEquals(R.id.no_bookmarks, layout.getChildAt(0).getId());
        // The fragment was added to the back stack, so back removes it and the layout is gone.
        activity.onBackPressed();
        idle();
        assertEquals(null, activity.findViewById(R.id.bookmarks_layout));
    }

    @Test
    public void feedbackOpensTheEmailScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity).clickMenuItem(R.id.feedback);
        assertEquals(EmailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
