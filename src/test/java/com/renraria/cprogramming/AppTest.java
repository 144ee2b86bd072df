/*
 * Base class for the Robolectric tests. It runs every AsyncTask's background work inline and
 * offers helpers that start a set as the launcher does, find its question pages, click views,
 * collect texts and drive dialogs. Each helper that clicks or presses drains the main looper
 * afterwards, so posted results, dialogs and fragment changes have settled before the caller
 * asserts. The set helpers expect a QuestionsSetFragmentQByQ in fragment_container whose pages
 * carry a "position" argument, and check and submit buttons that open an AlertDialog.
 */
package com.renraria.cprogramming;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the app started as its user starts it, and the steps of a set. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void runBackgroundWorkInline() {
        // The app loads the workbook and the bookmarks in AsyncTasks.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Runs everything queued on the main looper, including results the tasks post back, so views
     * show the loaded data.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Uses the application context, so it sees the same files the app writes.
     */
    static SharedPreferences preferences(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Opens sheet index (1-based) as the launcher's row does. */
    static TestActivity startSet(int index) {
        return startSetController(index).get();
    }

    /**
     * setup() takes the activity through create, start and resume, and idle() then lets the
     * workbook load finish; the controller is returned so a test can recreate the activity.
     */
    static ActivityController<TestActivity> startSetController(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestActivity.class)
                .putExtra("index", index).putExtra("wbname", "CProgramming.xls");
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class, intent).setup();
        idle();
        return controller;
    }

    static QuestionsSetFragmentQByQ questionsFragment(TestActivity activity) {
        return (QuestionsSetFragmentQByQ) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
    }

    /** The page of the question at this pager position. */
    static View page(TestActivity activity, int position) {
        // Only fragments the pager has attached are searched, so a page it hasn't made yet ends in
        // the AssertionError below.
        for (Fragment f : questionsFragment(activity).getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("position") == position) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + position);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** The texts of every TextView (buttons and boxes too) in the tree, in order. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<String>();
        // Buttons and check boxes extend TextView, so their labels are collected too, in
        // depth-first order.
        if (root instanceof TextView) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The newest SnackBar shown in the activity. */
    static ViewGroup snackBar(android.app.Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Searches from the last child back, because the newest view added to the content is last.
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (content.getChildAt(i) instanceof com.rey.material.widget.SnackBar) {
                return (ViewGroup) content.getChildAt(i);
            }
        }
        throw new AssertionError("no SnackBar");
    }

    /**
     * The most recent dialog of any kind; press always acts on this one.
     */
    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    /** CHECK, OK and CONTINUE: from one question to the next. */
    static void checkAndContinue(TestActivity activity) {
        // The first click checks the answer, the positive button closes the result dialog, and the
        // second click, now on CONTINUE, moves the pager on.
        click(activity.findViewById(android.R.id.content), R.id.checkButton);
        press(AlertDialog.BUTTON_POSITIVE);
        click(activity.findViewById(android.R.id.content), R.id.checkButton);
    }

    static void submit(TestActivity activity) {
        click(activity.findViewById(android.R.id.content), R.id.submitButton);
        // The positive button confirms the submit question.
        press(AlertDialog.BUTTON_POSITIVE);
    }
}
