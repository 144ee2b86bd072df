/*
 * Shows one multiple-choice practice question as a page with up to eight checkboxes, keeps at most
 * one of them checked, and stores the choice, its grade and the time spent in a shared preferences
 * file under keys numbered by the question. newInstance packs the question into arguments, and
 * onCreate unpacks them into fields. onCreateView then builds the view, restores the stored choice
 * and grade, and wires the listener that rewrites them on each change. Visibility changes and
 * onDestroyView add open time intervals to the total until stopTimer closes the last interval and
 * calls submitAnswer to lock the boxes and mark the given and correct answers.
 */
package com.renraria.cprogramming;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rey.material.widget.CheckBox;

public class EachQuestionPracticeFragment extends Fragment {

    private static final String ARG_POS = "position";
    private static final String ARG_QUESTION = "question";
    private static final String ARG_ANS1 = "ans1";
    private static final String ARG_ANS2 = "ans2";
    private static final String ARG_ANS3 = "ans3";
    private static final String ARG_ANS4 = "ans4";
    private static final String ARG_ANS5 = "ans5";
    private static final String ARG_ANS6 = "ans6";
    private static final String ARG_ANS7 = "ans7";
    private static final String ARG_ANS8 = "ans8";
    private static final String ARG_CORRECT = "correct";
    private static final String ARG_SOLUTION = "solution";
    /**
     * number is the zero-based position from the arguments and index is number + 1, used in every
     * stored key. givenAnswer is 0 for no choice or 1 to 8 for the checked box, and correctAnswer
     * uses the same 1 to 8 numbering.
     */
    private int number, correctAnswer, index, givenAnswer;
    private String question, answer1, answer2, answer3, answer4, answer5, answer6, answer7, answer8, code, solution;
    private CheckBox rb1,rb2,rb3,rb4,rb5,rb6,rb7,rb8;
    private SharedPreferences qa;
    private TextView question_view;
    private SharedPreferences.Editor editor;
    private View v;
    /**
     * tStart marks the start of the current visible interval; timeSpent holds the total in
     * seconds, which each closed interval adds to before it is written under time plus index.
     */
    private long tStart, tEnd;
    private float timeSpent = 0;
    /**
     * result grades givenAnswer: 0 when it equals correctAnswer, 1 for a different non-zero
     * choice, 2 when nothing is chosen.
     */
    private int result;
    /**
     * Set once stopTimer runs, so later visibility changes and view destruction no longer add
     * time.
     */
    private boolean stopTimerBoolean = false;


    /**
     * Every value goes into the argument Bundle, which the fragment framework keeps with the
     * fragment, so onCreate can read the values back after re-creation. An empty string for an
     * answer hides its checkbox.
     */
    public static EachQuestionPracticeFragment newInstance(int number, String question, String answer1, String answer2, String answer3, String answer4, String answer5, String answer6, String answer7, String answer8, int correct, String solution) {
        EachQuestionPracticeFragment fragment = new EachQuestionPracticeFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POS, number);
        args.putString(ARG_QUESTION,question);
        args.putString(ARG_ANS1,answer1);
        args.putString(ARG_ANS2,answer2);
        args.putString(ARG_ANS3,answer3);
        args.putString(ARG_ANS4,answer4);
        args.putString(ARG_ANS5,answer5);
        args.putString(ARG_ANS6,answer6);
        args.putString(ARG_ANS7,answer7);
        args.putString(ARG_ANS8,answer8);
        args.putInt(ARG_CORRECT,correct);
        args.putString(ARG_SOLUTION,solution);
        fragment.setArguments(args);
        return fragment;
    }

    public EachQuestionPracticeFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            number = getArguments().getInt(ARG_POS);
            question = getArguments().getString(ARG_QUESTION);
            answer1 = getArguments().getString(ARG_ANS1);
            answer2 = getArguments().getString(ARG_ANS2);
            answer3 = getArguments().getString(ARG_ANS3);
            answer4 = getArguments().getString(ARG_ANS4);
            answer5 = getArguments().getString(ARG_ANS5);
            answer6 = getArguments().getString(ARG_ANS6);
            answer7 = getArguments().getString(ARG_ANS7);
            answer8 = getArguments().getString(ARG_ANS8);
            correctAnswer = getArguments().getInt(ARG_CORRECT);
            solution = getArguments().getString(ARG_SOLUTION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_each_question, container, false);
        LinearLayout checkBoxesLayout = (LinearLayout)v.findViewById(R.id.AnswersGroup);
        // Every page reads and writes this same preferences file, so the answers and times of all
        // questions meet there under per-question keys.
        qa = getActivity().getSharedPreferences("onevalidationtest", Context.MODE_PRIVATE);
        editor = qa.edit();
        // Keys and the label are one-based: position 0 gives the keys q1, r1 and time1 and the
        // label Q1.
        index = number + 1;
        // The default of 0 applies when this question was never answered, which grades it as
        // unanswered below.
        givenAnswer = qa.getInt("q" + index, 0);
        // A re-created page goes on from the stored total, and its open interval from now.
        timeSpent = qa.getFloat("time" + index, 0);
        tStart = System.currentTimeMillis();
        // Example with correctAnswer 3: a stored 3 gives result 0, a stored 5 gives 1, and no
        // stored answer gives 2.
        if(givenAnswer == correctAnswer)
            result = 0;
        else if(givenAnswer != 0)
            result = 1;
        else
            result = 2;
        // Writing both keys right away puts an unanswered question into the file with result 2
        // before any click; the apply at the end of this method commits them.
        editor.putInt("q"+index,givenAnswer);
        editor.putInt("r"+index,result);

        question_view = (TextView) v.findViewById(R.id.question);


        rb1 = (CheckBox)checkBoxesLayout.findViewById(R.id.answer1);
        rb2 = (CheckBox)checkBoxesLayout.findViewById(R.id.answer2);
        rb3 = (CheckBox)checkBoxesLayout.findViewById(R.id.answer3);
        rb4 = (CheckBox)checkBoxesLayout.findViewById(R.id.answer4);
        rb5 = (CheckBox)checkBoxesLayout.findViewById(R.id.answer5);
        rb6 = (CheckBox)checkBoxesLayout.findViewById(R.id.answer6);
        rb7 = (CheckBox)checkBoxesLayout.findViewById(R.id.answer7);
        rb8 = (CheckBox)checkBoxesLayout.findViewById(R.id.answer8);


        question_view.setText("Q"+index+": "+question);
        rb1.setText(answer1);
        rb2.setText(answer2);
        rb3.setText(answer3);
        rb4.setText(answer4);
        rb5.setText(answer5);
        rb6.setText(answer6);
        rb7.setText(answer7);
        rb8.setText(answer8);


        // An empty answer text means the question has fewer choices, so that checkbox leaves the
        // layout. The field still refers to the detached box, and the listener steps below skip it
        // by testing the text again.
        if(answer1.equals(""))
        {
            checkBoxesLayout.removeView(rb1);
        }
        if(answer2.equals(""))
        {
            checkBoxesLayout.removeView(rb2);
        }
        if(answer3.equals(""))
        {
            checkBoxesLayout.removeView(rb3);
        }
        if(answer4.equals(""))
        {
            checkBoxesLayout.removeView(rb4);

        }
        if(answer5.equals(""))
        {
            checkBoxesLayout.removeView(rb5);
        }
        if(answer6.equals(""))
        {
            checkBoxesLayout.removeView(rb6);
        }
        if(answer7.equals(""))
        {
            checkBoxesLayout.removeView(rb7);
        }
        if(answer8.equals(""))
        {
            checkBoxesLayout.removeView(rb8);
        }

        // Makes the boxes act like a radio group. When one box is checked, each shown box is set
        // to whether it is that box, so every other box is cleared. Unchecking the only checked
        // box leaves none, and the choice falls back to 0.
        CompoundButton.OnCheckedChangeListener checkedChangeListener =  new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                {
                    if(!answer1.equals(""))
                    {
                        rb1.setChecked(rb1 == buttonView);
                    }
                    if(!answer2.equals(""))
                    {
                        rb2.setChecked(rb2 == buttonView);
                    }
                    if(!answer3.equals(""))
                    {
                        rb3.setChecked(rb3 == buttonView);
                    }
                    if(!answer4.equals(""))
                    {
                        rb4.setChecked(rb4 == buttonView);
                    }
                    if(!answer5.equals(""))
                    {
                        rb5.setChecked(rb5 == buttonView);
                    }
                    if(!answer6.equals(""))
                    {
                        rb6.setChecked(rb6 == buttonView);
                    }
                    if(!answer7.equals(""))
                    {
                        rb7.setChecked(rb7 == buttonView);
                    }
                    if(!answer8.equals(""))
                    {
                        rb8.setChecked(rb8 == buttonView);
                    }

                }
                // Reads the choice back from the boxes rather than from buttonView, so both
                // checking and unchecking end with the number of the box left checked, or 0 when
                // none is.
                if(rb1.isChecked())
                    givenAnswer = 1;
                else if(rb2.isChecked())
                    givenAnswer = 2;
                else if(rb3.isChecked())
                    givenAnswer = 3;
                else if(rb4.isChecked())
                    givenAnswer = 4;
                else if(rb5.isChecked())
                    givenAnswer = 5;
                else if(rb6.isChecked())
                    givenAnswer = 6;
                else if(rb7.isChecked())
                    givenAnswer = 7;
                else if(rb8.isChecked())
                    givenAnswer = 8;
                else
                    givenAnswer = 0;
                // The answer and its grade are stored on every change and graded the same way as
                // in the restore step; apply writes them without blocking.
                editor.putInt("q"+index,givenAnswer);
                if(givenAnswer == correctAnswer)
                    result = 0;
                else if(givenAnswer != 0)
                    result = 1;
                else
                    result = 2;
                editor.putInt("r"+index,result);
                editor.apply();

            }
        };
        // Only shown boxes get the listener, so the removed boxes never change the stored answer.
        if(!answer1.equals(""))
        {
            rb1.setOnCheckedChangeListener(checkedChangeListener);
        }
        if(!answer2.equals(""))
        {
            rb2.setOnCheckedChangeListener(checkedChangeListener);
        }
        if(!answer3.equals(""))
        {
            rb3.setOnCheckedChangeListener(checkedChangeListener);
        }
        if(!answer4.equals(""))
        {
            rb4.setOnCheckedChangeListener(checkedChangeListener);
        }
        if(!answer5.equals(""))
        {
            rb5.setOnCheckedChangeListener(checkedChangeListener);
        }
        if(!answer6.equals(""))
        {
            rb6.setOnCheckedChangeListener(checkedChangeListener);
        }
        if(!answer7.equals(""))
        {
            rb7.setOnCheckedChangeListener(checkedChangeListener);
        }
        if(!answer8.equals(""))
        {
            rb8.setOnCheckedChangeListener(checkedChangeListener);
        }

        // Commits the q and r keys put earlier in this method.
        editor.apply();

        return v;
    }

    /**
     * Must run after onCreateView, since editor and the boxes are set there. It closes the open
     * interval: tStart 10000 and tEnd 12500 ms give 2.5 s added to timeSpent. It then stores the
     * total and locks the page through submitAnswer. The flag is set first, so the visibility and
     * destroy hooks add nothing more afterwards.
     */
    public void stopTimer()
    {   stopTimerBoolean =true;
        tEnd = System.currentTimeMillis();
        long tDelta = tEnd - tStart;
        float elapsedSeconds = tDelta / 1000.0f;
        timeSpent+= elapsedSeconds;
        editor.putFloat("time"+index,timeSpent);
        Log.d("TIME:"+index,""+timeSpent);
        editor.apply();
        submitAnswer();
    }

    /**
     * Detaches the listeners first, so the setChecked calls below neither rewrite the stored
     * answer nor clear the other boxes.
     */
    public void submitAnswer()
    {
        if(!answer1.equals(""))
        {
            rb1.setOnCheckedChangeListener(null);
        }
        if(!answer2.equals(""))
        {
            rb2.setOnCheckedChangeListener(null);
        }
        if(!answer3.equals(""))
        {
            rb3.setOnCheckedChangeListener(null);
        }
        if(!answer4.equals(""))
        {
            rb4.setOnCheckedChangeListener(null);
        }
        if(!answer5.equals(""))
        {
            rb5.setOnCheckedChangeListener(null);
        }
        if(!answer6.equals(""))
        {
            rb6.setOnCheckedChangeListener(null);
        }
        if(!answer7.equals(""))
        {
            rb7.setOnCheckedChangeListener(null);
        }
        if(!answer8.equals(""))
        {
            rb8.setOnCheckedChangeListener(null);
        }
        // The chosen box is styled wrong first and the correct box right second, so when both are
        // the same box the right style wins. With givenAnswer 2 and correctAnswer 2, box 2 ends up
        // right. With givenAnswer 2 and correctAnswer 4, box 2 shows wrong and box 4 right, and
        // both are checked. A givenAnswer of 0 styles nothing here.
        switch (givenAnswer)
        {
            case 1: rb1.applyStyle(R.style.WrongCheckBox);
                rb1.setChecked(true);
                break;
            case 2: rb2.applyStyle(R.style.WrongCheckBox);
                rb2.setChecked(true);
                break;
            case 3: rb3.applyStyle(R.style.WrongCheckBox);
                rb3.setChecked(true);
                break;
            case 4: rb4.applyStyle(R.style.WrongCheckBox);
                rb4.setChecked(true);
                break;
            case 5: rb5.applyStyle(R.style.WrongCheckBox);
                rb5.setChecked(true);
                break;
            case 6: rb6.applyStyle(R.style.WrongCheckBox);
                rb6.setChecked(true);
                break;
            case 7: rb7.applyStyle(R.style.WrongCheckBox);
                rb7.setChecked(true);
                break;
            case 8: rb8.applyStyle(R.style.WrongCheckBox);
                rb8.setChecked(true);
                break;
        }
        switch (correctAnswer)
        {
            case 1: rb1.applyStyle(R.style.RightCheckBox);
                rb1.setChecked(true);
                break;
            case 2: rb2.applyStyle(R.style.RightCheckBox);
                rb2.setChecked(true);
                break;
            case 3: rb3.applyStyle(R.style.RightCheckBox);
                rb3.setChecked(true);
                break;
            case 4: rb4.applyStyle(R.style.RightCheckBox);
                rb4.setChecked(true);
                break;
            case 5: rb5.applyStyle(R.style.RightCheckBox);
                rb5.setChecked(true);
                break;
            case 6: rb6.applyStyle(R.style.RightCheckBox);
                rb6.setChecked(true);
                break;
            case 7: rb7.applyStyle(R.style.RightCheckBox);
                rb7.setChecked(true);
                break;
            case 8: rb8.applyStyle(R.style.RightCheckBox);
                rb8.setChecked(true);
                break;
        }
        // All eight boxes are disabled and recoloured, including any boxes already removed from
        // the layout.
        rb1.setEnabled(false);
        rb2.setEnabled(false);
        rb3.setEnabled(false);
        rb4.setEnabled(false);
        rb5.setEnabled(false);
        rb6.setEnabled(false);
        rb7.setEnabled(false);
        rb8.setEnabled(false);
        rb1.setTextColor(getActivity().getResources().getColor(R.color.md_grey_800));
        rb2.setTextColor(getActivity().getResources().getColor(R.color.md_grey_800));
        rb3.setTextColor(getActivity().getResources().getColor(R.color.md_grey_800));
        rb4.setTextColor(getActivity().getResources().getColor(R.color.md_grey_800));
        rb5.setTextColor(getActivity().getResources().getColor(R.color.md_grey_800));
        rb6.setTextColor(getActivity().getResources().getColor(R.color.md_grey_800));
        rb7.setTextColor(getActivity().getResources().getColor(R.color.md_grey_800));
        rb8.setTextColor(getActivity().getResources().getColor(R.color.md_grey_800));
    }

    /**
     * Becoming visible restarts the interval. Losing visibility while the view is shown closes the
     * interval into timeSpent and stores it. isVisible() is false until the view exists, so no
     * time is stored before onCreateView has set editor.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (!stopTimerBoolean) {
            if (isVisibleToUser) {
                tStart = System.currentTimeMillis();
            }

            if (isVisible() && !isVisibleToUser) {

                tEnd = System.currentTimeMillis();
                long tDelta = tEnd - tStart;
                float elapsedSeconds = tDelta / 1000.0f;
                timeSpent += elapsedSeconds;
                editor.putFloat("time" + index, timeSpent);
                Log.d("TIME:" + index, "" + timeSpent);
                editor.apply();

            }
        }
    }

    /**
     * If the page is still timed and visible when its view goes away, the open interval is added
     * and stored. The next onCreateView then resumes from this stored total instead of losing that
     * time.
     */
    @Override
    public void onDestroyView() {
        if (!stopTimerBoolean) {
            if (isVisible() && getUserVisibleHint()) {
                tEnd = System.currentTimeMillis();
                long tDelta = tEnd - tStart;
                float elapsedSeconds = tDelta / 1000.0f;
                timeSpent += elapsedSeconds;
                editor.putFloat("time" + index, timeSpent);
                Log.d("TIME:" + index, "" + timeSpent);
                editor.apply();
            }
        }
        super.onDestroyView();
    }
}
