/*
 * Runs one practice sheet question by question. The workbook named in the arguments is opened from
 * the app's assets, and a background task copies the chosen sheet's rows into the
 * "onevalidationtest" preferences. Only when that task finishes are the pager and its buttons
 * wired up. The pager's pages, the bookmark button and the check button all read questions back
 * from those preferences by 1-based row index, so the page at position p uses the keys ending in
 * p+1. Bookmarks live in a separate preferences file as two JSON lists kept side by side, and the
 * attempt record goes through a shared editor that onPause applies.
 */
package com.renraria.cprogramming;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rey.material.widget.ProgressView;
import com.rey.material.widget.SnackBar;

import info.hoang8f.widget.FButton;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;

import jp.wasabeef.blurry.Blurry;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

/**
 * Must be hosted by a TestActivity: onAttach casts the host, and the title view, the blur target,
 * the test flag and the result screen all come from it.
 */
public class QuestionsSetFragmentQByQ extends Fragment {

    private static final String ABOUT_AUTHORITY = "questions_practice";
    private static final String ABOUT_SCHEME = "type";
    private static final String ARG_SHEET_NUM = "sheet_num";
    private static final String ARG_WORKBOOK = "workbook";

    public static final String TAG = QuestionsSetFragmentQByQ.class.getSimpleName();
    public static final Uri ABOUT_URI = new Uri.Builder()
            .scheme(ABOUT_SCHEME)
            .authority(ABOUT_AUTHORITY)
            .build();

    private ProgressView circularProgressView;

    /**
     * The sheet picked by sheetNumber. It is read only by the title and the background task, and
     * both read it before the workbook is closed.
     */
    private Sheet sheet;
    private Workbook workbook;
    /**
     * Holds the copied sheet, keyed by field name plus 1-based row, e.g. "solution4" for row 4.
     * Every reader after loading goes through it, not through the sheet.
     */
    private SharedPreferences questionPreferences;
    private SharedPreferences.Editor editor;
    private View rootView;
    private MaterialDialog.Builder dialog;

    /**
     * Snapshot taken in onPause, handed to the root view as its background in onDestroyView, then
     * dropped.
     */
    private Bitmap backgroundBitmap = null;

    /**
     * One slot per question, filled by the adapter as pages are made or restored, so the check
     * button can reach the visible page to stop its timer.
     */
    private EachQuestionPracticeFragment[] eachQuestionPracticeFragment;
    private NonSwipeableViewPager pager;
    private FButton checkButton;
    private FButton submitButton;
    private FButton bookmarkButton;
    private int no_of_questions;
    private TestActivity testActivity;
    private SharedPreferences savedQuestions;
    private SharedPreferences.Editor savedQuestionsEditor;

    private ArrayList<QuestionObject> savedQuestionsList;
    private ArrayList<String> savedQuestionsIDList;

    /**
     * False while the next check press should show the verdict; true once the verdict dialog's OK
     * has been pressed and the next press should advance.
     */
    private boolean flagNext = false;
    /**
     * Per-workbook file recording the current sheet and which sheets have been attempted.
     */
    private SharedPreferences attemptedPreferences;
    /**
     * Kept across the fragment's life. Puts that the buttons make on it are not applied there but
     * by onPause.
     */
    private SharedPreferences.Editor attemptedEditor;
    /**
     * 1-based; stays 1 when no arguments were given.
     */
    private int sheetNumber = 1;
    private String workbookName;
    private LoadQuestions loadQuestions;

    /**
     * Arguments go in a Bundle because fragment arguments survive the system recreating the
     * fragment; onCreate reads them back.
     */
    public static QuestionsSetFragmentQByQ newInstance(int sheetNum, String workbook) {
        QuestionsSetFragmentQByQ fragment = new QuestionsSetFragmentQByQ();
        Bundle args = new Bundle();
        args.putInt(ARG_SHEET_NUM, sheetNum);
        args.putString(ARG_WORKBOOK,workbook);
        fragment.setArguments(args);
        return fragment;
    }

    public QuestionsSetFragmentQByQ() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sheetNumber = getArguments().getInt(ARG_SHEET_NUM);
            workbookName = getArguments().getString(ARG_WORKBOOK);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_questions_set_q_by_q, container, false);

        try {
            // The workbook name is an asset path. The stream is closed once jxl has built the
            // Workbook, since later reads use the Workbook object and not the stream.
            InputStream workbookStream = getActivity().getResources().getAssets().open(workbookName);
            this.workbook = Workbook.getWorkbook(workbookStream);
            workbookStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // sheetNumber is 1-based while jxl indexes sheets from 0, so sheet 1 is index 0.
        sheet = workbook.getSheet(sheetNumber - 1);
        // testActivity is set in onAttach, which runs before onCreateView.
        testActivity.titleView.setText(sheet.getName());

        circularProgressView = (ProgressView) rootView.findViewById(R.id.circularProgress);
        // Kept still here; onPreExecute starts it when the task begins.
        circularProgressView.stop();

        // Kept in a field so onDestroyView can cancel it.
        loadQuestions = new LoadQuestions();
        loadQuestions.execute();

        return rootView;
    }

    @Override
    public void onPause() {
        // Snapshot of the current drawing, later used as the root view's background in
        // onDestroyView.
        backgroundBitmap = loadBitmapFromView(getView());
        // Commits anything still pending on the shared attempt editor, such as the hasAttempted
        // flag set by the check or submit buttons. The null check covers a pause that comes before
        // the task has made the editor.
        if(attemptedEditor != null) attemptedEditor.apply();
        super.onPause();
    }

    /**
     * Lays the view out at (0, 0) with its own size and draws it into a new ARGB_8888 bitmap of
     * that size, at four bytes per pixel, so a 1080 by 1920 view takes about 8.3 MB. The view
     * needs a nonzero width and height, because Bitmap.createBitmap rejects a zero size.
     */
    public static Bitmap loadBitmapFromView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.layout(0, 0, v.getWidth(), v.getHeight());
        v.draw(c);
        return b;
    }

    @Override
    public void onDestroyView() {
        // The snapshot from onPause becomes the root view's background, so the root keeps its last
        // drawn look while the view is taken down.
        BitmapDrawable backgroundDrawable = new BitmapDrawable(getActivity().getResources(), backgroundBitmap);
        // setBackground exists from API 16; older versions use the earlier setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            rootView.setBackground(backgroundDrawable);
        } else {
            rootView.setBackgroundDrawable(backgroundDrawable);
        }
        // The drawable holds the bitmap now, so the field lets go of it.
        backgroundBitmap = null;
        // A view that is gone, as after a rotation, must not be wired when the load ends.
        loadQuestions.cancel(false);
        super.onDestroyView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is not a TestActivity.
        testActivity = (TestActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Copies the sheet into preferences off the main thread. onPreExecute and onPostExecute run on
     * the main thread, so the spinner and all view wiring stay there. The task takes no parameters
     * and its result is always null.
     */
    class LoadQuestions extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            savedQuestions = getActivity().getSharedPreferences("SavedQuestions",
                    Context.MODE_PRIVATE);
            Gson gson = new Gson();
            // Bookmarks are stored as two JSON lists: full question objects under SavedList and
            // their ids under SavedListStrings, added and removed together.
            String jsonFavorites = savedQuestions.getString("SavedList", null);
            String jsonFavoritesStrings = savedQuestions.getString("SavedListStrings", null);
            // Only the object list's presence is checked; when it is absent, both lists start
            // empty.
            if (jsonFavorites != null) {
                Type type = new TypeToken<ArrayList<QuestionObject>>() {
                }.getType();
                savedQuestionsList = gson.fromJson(jsonFavorites, type);
                type = new TypeToken<ArrayList<String>>() {
                }.getType();
                savedQuestionsIDList = gson.fromJson(jsonFavoritesStrings, type);
            } else {
                savedQuestionsList = new ArrayList<QuestionObject>();
                savedQuestionsIDList = new ArrayList<String>();
            }

            // To find if the questions are attempted or not
            attemptedPreferences = getActivity().getSharedPreferences("AttemptedTests" + workbookName,
                    Context.MODE_PRIVATE);
            attemptedEditor = attemptedPreferences.edit();
            // Records which sheet of this workbook was opened last, and applies it straight away.
            attemptedEditor.putInt("currentSheet"+workbookName,sheetNumber);
            attemptedEditor.apply();

            questionPreferences = getActivity().getSharedPreferences("onevalidationtest",
                    Context.MODE_PRIVATE);
            editor = questionPreferences.edit();
            // Clearing wipes every key of the previous set, including the per-question "r" results
            // the check button reads, so a shorter sheet leaves no stale rows behind.
            editor.clear();
            editor.putString("workbook_name", workbookName);
            editor.putString("set_type", "practice");
            editor.apply();
            try {
                // A sheet of 21 rows gives 20 questions, and the page array is sized to match.
                no_of_questions = sheet.getRows()-1;
                editor.putInt("questions", no_of_questions);
                eachQuestionPracticeFragment = new EachQuestionPracticeFragment[no_of_questions];
                editor.apply();
                // Row 0 is the header; each column maps to one question field
                for (int i = 0; i < sheet.getColumns(); i++) {
                    // j is the spreadsheet row and becomes the key suffix, so pager position 0
                    // reads row 1.
                    for (int j = 1; j < sheet.getRows(); j++) {
                        // jxl takes the column first, then the row.
                        Cell cell = sheet.getCell(i, j);
                        String content = cell.getContents();
                        // A cell holding only carriage returns, newlines or tabs is stored as an
                        // empty string. Spaces are not stripped by the test, so " \n" keeps its
                        // original contents.
                        if (content.replaceAll("(\\r|\\n|\\t)", "").equals("")) {
                            content = "";
                        }
                        // Columns past 11 fall through the switch and are ignored. A sheet with
                        // fewer columns leaves the missing fields unwritten, and readers then get
                        // their defaults.
                        switch (i) {
                            case 0:
                                editor.putString("question_id" + j, content);
                                break;
                            case 1:
                                editor.putString("question" + j, content);
                                break;
                            case 2:
                                editor.putString("solution" + j, content);
                                break;
                            case 3:
                                // Column 3 must hold an integer. A non-numeric cell is left
                                // unwritten, so its question reads 0, which matches no option.
                                try {
                                    editor.putInt("correct" + j, Integer.parseInt(content));
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 4:
                                editor.putString("answer1" + j, content);
                                break;
                            case 5:
                                editor.putString("answer2" + j, content);
                                break;
                            case 6:
                                editor.putString("answer3" + j, content);
                                break;
                            case 7:
                                editor.putString("answer4" + j, content);
                                break;
                            case 8:
                                editor.putString("answer5" + j, content);
                                break;
                            case 9:
                                editor.putString("answer6" + j, content);
                                break;
                            case 10:
                                editor.putString("answer7" + j, content);
                                break;
                            case 11:
                                editor.putString("answer8" + j, content);
                                break;
                        }
                        // Applying after each cell queues one asynchronous disk write per cell,
                        // while readers in this process see the value at once.
                        editor.apply();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The sheet is all in the preferences now, so the workbook's memory can go.
            workbook.close();
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Starts the spinner on the main thread before the background work begins;
            // completeProcess stops it.
            circularProgressView.start();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the main thread once the preferences are filled. It is not called when
            // onDestroyView has cancelled the task, because AsyncTask then calls onCancelled
            // instead.
            completeProcess();
        }
    }

    /**
     * Wires the pager and the three buttons once the questions are in the preferences. It must not
     * run earlier, because the adapter's count and pages come from no_of_questions and the copied
     * keys.
     */
    private void completeProcess() {
        pager = (NonSwipeableViewPager) rootView.findViewById(R.id.viewPager);
        // Keeps two pages on each side of the current one created, so their fragments and array
        // slots stay in place as the user moves.
        pager.setOffscreenPageLimit(2);
        // Uses the child fragment manager, because the pages live inside this fragment.
        pager.setAdapter(new ViewPagerAdapter(getChildFragmentManager()));

        bookmarkButton = (FButton) rootView.findViewById(R.id.bookmarkButton);
        bookmarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pager positions are 0-based and keys are 1-based, so position 2 reads the keys
                // ending in 3.
                final int ind = pager.getCurrentItem() + 1;
                String q_id = questionPreferences.getString("question_id" + ind, "");
                String question = questionPreferences.getString("question" + ind, "");
                String answer1 = questionPreferences.getString("answer1" + ind, "");
                String answer2 = questionPreferences.getString("answer2" + ind, "");
                String answer3 = questionPreferences.getString("answer3" + ind, "");
                String answer4 = questionPreferences.getString("answer4" + ind, "");
                String answer5 = questionPreferences.getString("answer5" + ind, "");
                String answer6 = questionPreferences.getString("answer6" + ind, "");
                String answer7 = questionPreferences.getString("answer7" + ind, "");
                String answer8 = questionPreferences.getString("answer8" + ind, "");
                int correctAnswer = questionPreferences.getInt("correct" + ind, 0);
                String solution = questionPreferences.getString("solution" + ind, "");

                final QuestionObject questionObject = new QuestionObject(q_id, question, answer1,
                        answer2, answer3, answer4, answer5, answer6, answer7, answer8,
                        correctAnswer, solution);

                // saving the bookmark
                savedQuestionsEditor = savedQuestions.edit();
                Gson gson = new Gson();
                // Duplicates are detected by question id only, so two questions that share an id
                // count as one bookmark.
                if (!savedQuestionsIDList.contains(questionObject.getQ_id())) {
                    savedQuestionsIDList.add(questionObject.getQ_id());
                    savedQuestionsList.add(questionObject);
                    // Both lists are written whole on each change, so the stored JSON mirrors the
                    // in-memory lists.
                    String jsonFavorites = gson.toJson(savedQuestionsList);
                    String jsonFavoritesStrings = gson.toJson(savedQuestionsIDList);
                    savedQuestionsEditor.putString("SavedList", jsonFavorites);
                    savedQuestionsEditor.putString("SavedListStrings", jsonFavoritesStrings);
                    savedQuestionsEditor.apply();

                    SnackBar snackBar = SnackBar.make(getActivity());
                    snackBar.applyStyle(R.style.SnackBarBookmark);
                    snackBar.text("Bookmark Added.")
                            .actionText("UNDO")
                            .actionClickListener(new SnackBar.OnActionClickListener() {
                                @Override
                                public void onActionClick(SnackBar snackBar, int i) {
                                    // Removes the same instance that was just added, then rewrites
                                    // both lists so the stored copy matches.
                                    savedQuestionsList.remove(questionObject);
                                    savedQuestionsIDList.remove(questionObject.getQ_id());
                                    Gson gson = new Gson();
                                    String jsonFavorites = gson.toJson(savedQuestionsList);
                                    String jsonFavoritesStrings = gson.toJson(savedQuestionsIDList);
                                    savedQuestionsEditor.putString("SavedList", jsonFavorites);
                                    savedQuestionsEditor.putString("SavedListStrings", jsonFavoritesStrings);
                                    savedQuestionsEditor.apply();
                                }
                            })
                            .show(getActivity());

                } else {

                    SnackBar snackBar = SnackBar.make(getActivity());
                    snackBar.applyStyle(R.style.SnackBarBookmark);
                    snackBar.text("Bookmark Already Added")
                            .show(getActivity());

                }

            }
        });

        submitButton = (FButton) rootView.findViewById(R.id.submitButton);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Blurs the activity's content view under the dialog. Each way out of the dialog
                // (cancel, YES, NO) calls Blurry.delete on the same view to lift it.
                Blurry.with(testActivity)
                        .radius(3)
                        .sampling(4)
                        .animate(600)
                        .onto((ViewGroup) testActivity.findViewById(R.id.content));

                dialog = new MaterialDialog.Builder(getActivity())
                        .content("Are you sure you want to submit the test?")
                        .positiveText("YES")
                        .negativeText("NO")
                        .positiveColor(Color.BLACK)
                        .negativeColor(Color.BLACK)
                        .theme(Theme.LIGHT)
                        .cancelable(true)
                        .cancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                Blurry.delete((ViewGroup) testActivity.findViewById(R.id.content));
                                dialog.dismiss();
                            }
                        })
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                super.onPositive(dialog);
                                Blurry.delete((ViewGroup) testActivity.findViewById(R.id.content));
                                dialog.dismiss();
                                // The flag is keyed by workbook and sheet, e.g. sheet 2 of a
                                // workbook named w gives hasAttemptedw2. It is only put here; the
                                // apply in onPause commits it.
                                attemptedEditor.putBoolean("hasAttempted"+workbookName+ sheetNumber ,true);
                                testActivity.testOn = false;
                                testActivity.startResultFragment();
                            }

                            @Override
                            public void onNegative(MaterialDialog dialog) {
                                super.onNegative(dialog);
                                Blurry.delete((ViewGroup) testActivity.findViewById(R.id.content));
                                dialog.dismiss();
                            }
                        });

                dialog.show();

            }
        });

        checkButton = (FButton) rootView.findViewById(R.id.checkButton);
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first press shows the verdict for the current page. flagNext flips only when
                // the dialog's OK is pressed, and only then does a second press move on.
                if (!flagNext) {
                    checkButton.setText("CONTINUE");
                    // The current page's slot is filled by the adapter when that page was made or
                    // restored.
                    eachQuestionPracticeFragment[pager.getCurrentItem()].stopTimer();
                    // The result for a page is read from "r" plus its 1-based index: 0 means
                    // correct and 1 incorrect, and a missing key defaults to 2, shown as not
                    // attempted.
                    int result = questionPreferences.getInt("r" + (pager.getCurrentItem() + 1), 2);
                    int correctAnswerInt = questionPreferences.getInt("correct" + (pager.getCurrentItem() + 1), 0);
                    // Builds the option key from the correct number and the index, so option 3 of
                    // question 5 reads "answer35". A correct value of 0 matches no key and gives
                    // an empty string.
                    String correctAnswerString = questionPreferences.getString("answer" + correctAnswerInt + (pager.getCurrentItem() + 1), "");
                    String title = "";
                    int titleTextColor = Color.BLACK;

                    // Any other result value leaves the title empty and black.
                    switch (result) {
                        case 0:
                            title = "Correct";
                            titleTextColor = getActivity().getResources().getColor(R.color.md_green_500);
                            break;
                        case 1:
                            title = "Incorrect";
                            titleTextColor = getActivity().getResources().getColor(R.color.md_red_600);
                            break;
                        case 2:
                            title = "Not Attempted";
                            break;
                    }

                    Blurry.with(testActivity)
                            .radius(3)
                            .sampling(4)
                            .animate(600)
                            .onto((ViewGroup) testActivity.findViewById(R.id.content));

                    String solution = questionPreferences.getString("solution" + (pager.getCurrentItem()+1), "");

                    dialog = new MaterialDialog.Builder(getActivity())
                            .title(title)
                            .titleColor(titleTextColor)
                            .positiveText("OK")
                            .positiveColor(Color.BLACK)
                            .theme(Theme.LIGHT)
                            .cancelable(false)
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    super.onPositive(dialog);
                                    flagNext = true;
                                    Blurry.delete((ViewGroup) testActivity.findViewById(R.id.content));
                                    dialog.dismiss();
                                }
                            });

                    // For example, option 2 with text "x" shows "ANSWER:" then "Option 2 : x". The
                    // explanation follows only when the solution is non-empty.
                    String dialogContent = "ANSWER:\nOption " + correctAnswerInt + " : " + correctAnswerString;
                    if (!solution.equals("")){
                        dialogContent += "\n\nEXPLANATION:\n" + solution;
                    }
                    dialog.content(dialogContent);
                    dialog.show();
                } else {
                    // On the last page the button stays on CONTINUE and flagNext stays true, so
                    // further presses only put the same attempted flag again.
                    if (pager.getCurrentItem() == no_of_questions - 1) {
                        attemptedEditor.putBoolean("hasAttempted"+workbookName+ sheetNumber ,true);
                    } else {
                        // Moving on resets the label and the flag, so the next press checks the
                        // new page.
                        pager.setCurrentItem(pager.getCurrentItem() + 1);
                        checkButton.setText("CHECK");
                        flagNext = false;
                    }
                }
            }
        });

        // Stops the spinner started in onPreExecute.
        circularProgressView.stop();
    }

    /**
     * Builds each page from the copied preferences. As a FragmentPagerAdapter it keeps pages it
     * has made in the fragment manager and calls getItem only for pages it does not yet hold.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(final int position) {
            // Position 0 maps to spreadsheet row 1, matching the key suffixes the task wrote.
            int ind = position + 1;
            String question = questionPreferences.getString("question" + ind, "");
            String answer1 = questionPreferences.getString("answer1" + ind, "");
            String answer2 = questionPreferences.getString("answer2" + ind, "");
            String answer3 = questionPreferences.getString("answer3" + ind, "");
            String answer4 = questionPreferences.getString("answer4" + ind, "");
            String answer5 = questionPreferences.getString("answer5" + ind, "");
            String answer6 = questionPreferences.getString("answer6" + ind, "");
            String answer7 = questionPreferences.getString("answer7" + ind, "");
            String answer8 = questionPreferences.getString("answer8" + ind, "");
            // Reads 0 when column 3 was not a number.
            int correctAnswer = questionPreferences.getInt("correct" + ind, 0);
            String solution = questionPreferences.getString("solution" + ind, "");

            // Stores the new page in the shared array so the check button can stop its timer.
            eachQuestionPracticeFragment[position] = EachQuestionPracticeFragment.newInstance(
                    position, question, answer1, answer2, answer3, answer4, answer5, answer6,
                    answer7, answer8, correctAnswer, solution);
            return eachQuestionPracticeFragment[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A page restored by the fragment manager skips getItem, so it is kept here as well.
            eachQuestionPracticeFragment[position] = (EachQuestionPracticeFragment) super.instantiateItem(container, position);
            return eachQuestionPracticeFragment[position];
        }

        @Override
        public int getCount() {
            // Fixed by the loaded sheet. It is 0 before the load finishes, but the adapter is only
            // set after that.
            return no_of_questions;
        }
    }
}
