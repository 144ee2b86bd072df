/*
 * Creates bookmarks as a user would, by bookmarking questions 1 and 2 of the first set, then opens
 * the Bookmarks fragment from a new launcher's menu. One test pages through the two saved
 * questions, removes the first and checks the stored id list. The other holds the reload that
 * follows a removal in a collecting executor and lays out the pager before that reload's result
 * arrives, then checks that the adapter's count still matches.
 */
package com.renraria.cprogramming;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BookmarkTest extends AppTest {

    /** Bookmarks the first two questions of a set, then opens the Bookmarks page. */
    private static MainActivity bookmarkTwoAndOpenBookmarks() {
        TestActivity set = startSet(1);
        View root = set.findViewById(android.R.id.content);
        // Bookmarks question 1, moves on to question 2 and bookmarks that one too.
        click(root, R.id.bookmarkButton);
        checkAndContinue(set);
        click(root, R.id.bookmarkButton);

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity).clickMenuItem(R.id.bookmarks);
        idle();
        return activity;
    }

    @Test
    public void pagesThroughSavedQuestionsAndRemovesOne() {
        MainActivity activity = bookmarkTwoAndOpenBookmarks();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        View bookmarks = activity.findViewById(R.id.bookmarks_layout);
        List<String> first = texts(pager.getChildAt(0));
        assertEquals("Q1: What is sizeof(char) in C?", first.get(0));
        assertEquals("EXPLANATION:\nsizeof(char) is 1 by definition; every other size is counted in chars.",
                first.get(first.size() - 1));
        // Question 1's correct option is option 1, and the saved page shows that box checked.
        assertTrue(((CompoundButton) pager.getChildAt(0).findViewById(R.id.answer1)).isChecked());
        click(bookmarks, R.id.next);
        assertEquals(1, pager.getCurrentItem());
        click(bookmarks, R.id.back);
        assertEquals(0, pager.getCurrentItem());
        // Removes the question on the current page, the first one, which leaves only "C102"
        // stored.
        click(bookmarks, R.id.remove);
        assertEquals("Removed from Bookmarks", texts(snackBar(activity)).get(0));
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("[\"C102\"]", preferences("SavedQuestions").getString("SavedListStrings", null));
    }

    @Test
    public void pagerLaidOutWhileTheReloadRunsStillHasItsOwnPages() {
        MainActivity activity = bookmarkTwoAndOpenBookmarks();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        List<Runnable> background = new ArrayList<Runnable>();
        // From here on tasks are queued in the list instead of running inline.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        activity.findViewById(R.id.remove).performClick();
        // Runs only the background part; its result is posted to the main looper and waits there
        // until idle() below, so the measure call lays out the pager in between.
        background.get(0).run();
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        idle();
        assertEquals(1, pager.getAdapter().getCount());
    }
}
