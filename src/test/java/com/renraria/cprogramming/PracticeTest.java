/*
 * Drives a practice set through TestActivity: the sheet data stored in the "onevalidationtest"
 * preferences, the answer boxes, the check dialog and the continue step, swipes, bookmarks with
 * undo, and the submit and cancel confirmations, including whether closing asks the launcher to
 * reload. Per-question keys end in the 1-based question number, so "correct2" is question 2's
 * correct option and "answer34" is option 3 of question 4. The tests expect "q" to hold the chosen
 * option, 0 for none, and "r" to hold 0 for correct, 1 for incorrect and 2 for not attempted.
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

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PracticeTest extends AppTest {

    private static boolean checked(View page, int id) {
        return ((CompoundButton) page.findViewById(id)).isChecked();
    }

    private static void swipeLeft(View view) {
        // Low on the page, below the answers.
        float y = view.getHeight() - 10;
        // Presses at x 300 and moves 50 px every 10 ms to x 50, then lifts at x 20: a fast
        // leftward fling that a plain ViewPager would take as a page turn.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int t = 10; t <= 50; t += 10) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_MOVE, 300 - 5 * t, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, 20, y, 0));
        idle();
    }

    @Test
    public void setOpensWithItsNameAndFirstQuestion() {
        TestActivity activity = startSet(1);
        assertEquals("C Basics", activity.titleView.getText().toString());
        assertEquals("Q1: What is sizeof(char) in C?",
                ((TextView) page(activity, 0).findViewById(R.id.question)).getText().toString());
    }

    @Test
    public void sheetIsLoadedWithoutItsHeaderRow() {
        startSet(1);
        SharedPreferences qa = preferences("onevalidationtest");
        // The sheet has five questions once the header row is left out.
        assertEquals(5, qa.getInt("questions", 0));
        assertEquals("C101", qa.getString("question_id1", null));
        assertEquals(4, qa.getInt("correct2", 0));
        // Question 4's explanation cell holds only a line break; it has two options.
        assertEquals("", qa.getString("solution4", null));
        // Options past a question's count are stored as empty strings and not left missing.
        assertEquals("", qa.getString("answer34", null));
        assertEquals("It depends on sizeof(int)", qa.getString("answer55", null));
    }

    @Test
    public void choosingAnAnswerKeepsOneBoxCheckedAndStoresItsResult() {
        TestActivity activity = startSet(1);
        View q1 = page(activity, 0);
        SharedPreferences qa = preferences("onevalidationtest");
        // Before any answer, question 1 counts as not attempted.
        assertEquals(2, qa.getInt("r1", -1));
        click(q1, R.id.answer2);
        click(q1, R.id.answer3);
        assertFalse(checked(q1, R.id.answer2));
        assertTrue(checked(q1, R.id.answer3));
        // Holds the number of the chosen box, 3; option 3 is wrong, so r1 is 1.
        assertEquals(3, qa.getInt("q1", 0));
        assertEquals(1, qa.getInt("r1", -1));
        click(q1, R.id.answer1);
        // Option 1 is question 1's correct answer.
        assertEquals(0, qa.getInt("r1", -1));
        // Clicking the checked box again clears the choice, so q1 goes back to 0 and r1 back to 2.
        click(q1, R.id.answer1);
        assertEquals(0, qa.getInt("q1", -1));
        assertEquals(2, qa.getInt("r1", -1));
    }

    @Test
    public void checkShowsTheAnswerThenContinueMovesOn() {
        TestActivity activity = startSet(1);
        View q1 = page(activity, 0);
        click(q1, R.id.answer1);
        TextView checkButton = (TextView) activity.findViewById(R.id.checkButton);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        // The fling leaves the pager on question 1; only CONTINUE moves it on.
        swipeLeft(pager);
        assertEquals(0, pager.getCurrentItem());
        click(activity.findViewById(android.R.id.content), R.id.checkButton);
        assertEquals("Correct", shadowOf(dialog()).getTitle().toString());
        assertEquals("ANSWER:\nOption 1 : 1\n\nEXPLANATION:\nsizeof(char) is 1 by definition; every other size is counted in chars.",
                shadowOf(dialog()).getMessage().toString());
        // After the check, the answer boxes are disabled so the answer can't be changed.
        assertFalse(q1.findViewById(R.id.answer1).isEnabled());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("CONTINUE", checkButton.getText().toString());
        click(activity.findViewById(android.R.id.content), R.id.checkButton);
        assertEquals(1, pager.getCurrentItem());
        // On the next question the button reads CHECK again.
        assertEquals("CHECK", checkButton.getText().toString());
    }

    @Test
    public void rotationStartsTheSetAgain() {
        // recreate() rebuilds the activity as a rotation would; the set loads anew and its first
        // page still takes an answer and checks it.
        TestActivity activity = startSetController(1).recreate().get();
        idle();
        click(page(activity, 0), R.id.answer2);
        click(activity.findViewById(android.R.id.content), R.id.checkButton);
        assertEquals("Incorrect", shadowOf(dialog()).getTitle().toString());
    }

    @Test
    public void emptyExplanationIsLeftOutOfTheAnswer() {
        TestActivity activity = startSet(1);
        // Moves past questions 1 to 3 without answering them, ending on question 4.
        for (int i = 0; i < 3; i++) {
            checkAndContinue(activity);
        }
        click(activity.findViewById(android.R.id.content), R.id.checkButton);
        assertEquals("Not Attempted", shadowOf(dialog()).getTitle().toString());
        // Question 4's explanation is empty, so the message stops after the answer line.
        assertEquals("ANSWER:\nOption 1 : True", shadowOf(dialog()).getMessage().toString());
    }

    @Test
    public void bookmarkIsSavedOnceAndUndoRemovesIt() {
        TestActivity activity = startSet(1);
        View root = activity.findViewById(android.R.id.content);
        SharedPreferences saved = preferences("SavedQuestions");
        click(root, R.id.bookmarkButton);
        // The stored id list holds question 1's id once.
        assertEquals("[\"C101\"]", saved.getString("SavedListStrings", null));
        ViewGroup snackBar = snackBar(activity);
        assertEquals(Arrays.asList("Bookmark Added.", "UNDO"), texts(snackBar));
        // A second bookmark of the same question shows a different message and leaves the list as
        // it was.
        click(root, R.id.bookmarkButton);
        assertEquals("Bookmark Already Added", texts(snackBar(activity)).get(0));
        assertEquals("[\"C101\"]", saved.getString("SavedListStrings", null));
        // Child 1 of the first SnackBar is its UNDO action, which empties both stored lists.
        snackBar.getChildAt(1).performClick();
        idle();
        assertEquals("[]", saved.getString("SavedListStrings", null));
        assertEquals("[]", saved.getString("SavedList", null));
    }

    @Test
    public void submitAsksFirstThenShowsTheResults() {
        TestActivity activity = startSet(1);
        click(activity.findViewById(android.R.id.content), R.id.submitButton);
        assertEquals("Are you sure you want to submit the test?", shadowOf(dialog()).getMessage().toString());
        // The negative button keeps the questions on screen.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof QuestionsSetFragmentQByQ);
        submit(activity);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof ResultTabFragment);
        // Key for sheet 1: the flag that gives the launcher row its count line.
        assertTrue(preferences("AttemptedTestsCProgramming.xls").getBoolean("hasAttemptedCProgramming.xls1", false));
    }

    @Test
    public void cancelAsksFirstThenClosesWithoutReload() {
        TestActivity activity = startSet(1);
        activity.onBackPressed();
        assertEquals("Are you sure you want to cancel the test?", shadowOf(dialog()).getMessage().toString());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        click(activity.getSupportActionBar().getCustomView(), R.id.material_menu_button);
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        // Read with a default of true, so the test passes only if false is actually stored.
        assertFalse(preferences("AttemptedTestsCProgramming.xls").getBoolean("loadAgain", true));
    }

    @Test
    public void backOnTheResultsClosesWithReload() {
        TestActivity activity = startSet(1);
        submit(activity);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Read with a default of false, so true must actually be stored.
        assertTrue(preferences("AttemptedTestsCProgramming.xls").getBoolean("loadAgain", false));
    }
}
