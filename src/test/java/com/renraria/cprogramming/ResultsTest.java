/*
 * Submits sets with chosen answers and checks the result screen. The score page shows the share
 * rounded down and the elapsed time, and the counts are stored under the sheet's keys. The
 * question page, once shown, draws its chart, shows its hint and the average time, and opens an
 * explanation dialog whose neutral button bookmarks the question. answerAndSubmit picks each
 * option, moves on with checkAndContinue and submits after the last one.
 */
package com.renraria.cprogramming;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ResultsTest extends AppTest {

    private static String text(TestActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Answers the set's questions in order with these options (0 for none), then submits. */
    private static TestActivity answerAndSubmit(int sheet, int... options) {
        TestActivity activity = startSet(sheet);
        // Index 0 is a placeholder so option n maps to box answer n; only options 1 to 4 can be
        // chosen this way.
        int[] boxes = {0, R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4};
        for (int i = 0; i < options.length; i++) {
            if (options[i] != 0) {
                click(page(activity, i), boxes[options[i]]);
            }
            // No continue after the last answer; submit is pressed from that question.
            if (i < options.length - 1) {
                checkAndContinue(activity);
            }
        }
        submit(activity);
        return activity;
    }

    private static void showQuestionPage(TestActivity activity) {
        ((ViewPager) activity.findViewById(R.id.resultPager)).setCurrentItem(1);
        idle();
    }

    private static void tap(View view, float y) {
        // A down and an up at the same point form one tap at x 100.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, y, 0));
        idle();
    }

    @Test
    public void scorePageShowsTheShareRoundedDownAndStoresTheCounts() {
        // Two of three right: 66.66...% shows as 66.6.
        TestActivity activity = answerAndSubmit(2, 3, 2, 1);
        assertEquals("Scored: 66.6%", text(activity, R.id.score_text));
        assertTrue(text(activity, R.id.time_elapsed).startsWith("Time Elapsed:\n"));
        SharedPreferences attempted = preferences("AttemptedTestsCProgramming.xls");
        assertEquals(2, attempted.getInt("correctCProgramming.xls2", -1));
        assertEquals(1, attempted.getInt("incorrectCProgramming.xls2", -1));
        assertEquals(0, attempted.getInt("unattemptedCProgramming.xls2", -1));
    }

    @Test
    public void unansweredQuestionsCountAsUnattempted() {
        // Only question 1 is answered, correctly: 1 of 5 is 20.0%, and the other four count as
        // unattempted.
        TestActivity activity = answerAndSubmit(1, 1);
        assertEquals("Scored: 20.0%", text(activity, R.id.score_text));
        SharedPreferences attempted = preferences("AttemptedTestsCProgramming.xls");
        assertEquals(1, attempted.getInt("correctCProgramming.xls1", -1));
        assertEquals(4, attempted.getInt("unattemptedCProgramming.xls1", -1));
    }

    @Test
    public void questionPageChartsEachQuestionAndOpensItsExplanation() {
        TestActivity activity = answerAndSubmit(2, 1);
        // The page draws its chart and shows the hint when it is shown, not before.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.toast_layout)).getChildCount());
        showQuestionPage(activity);
        assertTrue(text(activity, R.id.avg_time).startsWith("Average time spent on each attempted question:\n"));
        assertEquals("TAP ON THE BARS TO OPEN THE CORRESPONDING QUESTIONS",
                texts(activity.findViewById(R.id.toast_layout)).get(0));
        // Read with a default of 1, so 0 must actually have been stored once the hint was shown.
        assertEquals(0, preferences("SavedQuestions").getInt("toastFlag2", 1));
        View chart = activity.findViewById(R.id.chart1);
        // The chart is 300 px high; y 50 lies in its top part.
        assertEquals(300, chart.getHeight());
        // Question 1's bar is the top one.
        tap(chart, 50);
        assertEquals("Explanation To Question 1", shadowOf(dialog()).getTitle().toString());
        View explanation = dialog().findViewById(R.id.main_layout);
        // Both option 1, the one chosen, and option 3 are shown checked, while option 2 is not.
        assertTrue(((CompoundButton) explanation.findViewById(R.id.answer1)).isChecked());
        assertTrue(((CompoundButton) explanation.findViewById(R.id.answer3)).isChecked());
        assertFalse(((CompoundButton) explanation.findViewById(R.id.answer2)).isChecked());
        // The neutral button bookmarks the question shown, id "C201".
        press(AlertDialog.BUTTON_NEUTRAL);
        assertEquals("[\"C201\"]", preferences("SavedQuestions").getString("SavedListStrings", null));
        tap(chart, 50);
        press(AlertDialog.BUTTON_NEUTRAL);
        // This message ends with a period, unlike the set screen's "Bookmark Already Added"; the
        // stored list keeps one entry.
        assertEquals("Bookmark Already Added.", texts(snackBar(activity)).get(0));
        assertEquals("[\"C201\"]", preferences("SavedQuestions").getString("SavedListStrings", null));
    }

    @Test
    public void questionPageWithNothingAttemptedSaysSo() {
        // 0 leaves the only answered slot empty, so nothing counts as attempted and no average can
        // be shown.
        TestActivity activity = answerAndSubmit(2, 0);
        showQuestionPage(activity);
        assertEquals("No question attempted", text(activity, R.id.avg_time));
    }
}
