/*
 * Shows one bookmarked question as a read-only answer key. newInstance packs the number, the text,
 * up to eight answers, the index of the correct answer and an explanation into the arguments
 * bundle, and onCreate reads them back. onCreateView fills the views, then styles and checks the
 * correct answer, disables every box and greys its text. It removes boxes whose answer is empty,
 * and removes the explanation view when there is no explanation.
 */
package com.renraria.cprogramming;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rey.material.widget.CheckBox;

public class EachQuestionBookmarkFragment extends Fragment {
    /**
     * Keys pair the writes in newInstance with the reads in onCreate; both sides must use the same
     * constant.
     */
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
    private static final String ARG_CODE = "code";


    private int result;
    private int number;
    private String question;
    private String answer1,answer2,answer3,answer4,answer5,answer6,answer7,answer8;
    /**
     * One-based index of the correct box, 1 to 8. Any other value falls to the default case, and
     * no box is marked.
     */
    private int correctAnswer;
    private String solution;
    private TextView question_view,solution_view;
    private CheckBox rb1,rb2,rb3,rb4,rb5,rb6,rb7,rb8;

    private View v;
    public EachQuestionBookmarkFragment() {
        // Required empty public constructor
    }

    /**
     * Each argument is stored under its own key so that it survives recreation of the fragment.
     */
    public static EachQuestionBookmarkFragment newInstance(int number,String question,String answer1,String answer2,String answer3,String answer4,String answer5,String answer6,String answer7,String answer8,int correctAnswer,String solution) {
        EachQuestionBookmarkFragment fragment = new EachQuestionBookmarkFragment();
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
        args.putInt(ARG_CORRECT,correctAnswer);
        args.putString(ARG_SOLUTION,solution);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            number= getArguments().getInt(ARG_POS);
            question= getArguments().getString(ARG_QUESTION);
            answer1= getArguments().getString(ARG_ANS1);
            answer2= getArguments().getString(ARG_ANS2);
            answer3= getArguments().getString(ARG_ANS3);
            answer4= getArguments().getString(ARG_ANS4);
            answer5=getArguments().getString(ARG_ANS5);
            answer6=getArguments().getString(ARG_ANS6);
            answer7=getArguments().getString(ARG_ANS7);
            answer8=getArguments().getString(ARG_ANS8);
            correctAnswer=getArguments().getInt(ARG_CORRECT);
            solution=getArguments().getString(ARG_SOLUTION);

        }

    }

    /**
     * Silences the deprecation warning for Resources.getColor(int), which is used below.
     */
    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.bookmark_each_question, container, false);
        // The answer boxes are looked up inside group1 because they are later removed from that
        // same parent.
        LinearLayout checkBoxesLayout=(LinearLayout)v.findViewById(R.id.group1);
        LinearLayout mainLayout=(LinearLayout)v.findViewById(R.id.main_layout);
        question_view=(TextView)v.findViewById(R.id.question);
        solution_view=(TextView)v.findViewById(R.id.solution);
        rb1=(CheckBox)checkBoxesLayout.findViewById(R.id.answer1);
        rb2=(CheckBox)checkBoxesLayout.findViewById(R.id.answer2);
        rb3=(CheckBox)checkBoxesLayout.findViewById(R.id.answer3);
        rb4=(CheckBox)checkBoxesLayout.findViewById(R.id.answer4);
        rb5=(CheckBox)checkBoxesLayout.findViewById(R.id.answer5);
        rb6=(CheckBox)checkBoxesLayout.findViewById(R.id.answer6);
        rb7=(CheckBox)checkBoxesLayout.findViewById(R.id.answer7);
        rb8=(CheckBox)checkBoxesLayout.findViewById(R.id.answer8);
        // The question is set as plain text here, with no HTML parsing.
        question_view.setText("Q"+(number+1)+": "+question);
        // An empty explanation removes the view from main_layout rather than leaving an empty
        // label. A non-empty one is shown under an "EXPLANATION:" heading.
        if(!solution.equals(""))
            solution_view.setText("EXPLANATION:\n"+solution);
        else mainLayout.removeView(solution_view);

        rb1.setText(answer1);
        rb2.setText(answer2);
        rb3.setText(answer3);
        rb4.setText(answer4);
        rb5.setText(answer5);
        rb6.setText(answer6);
        rb7.setText(answer7);
        rb8.setText(answer8);
        // For example, correctAnswer 3 gives rb3 the RightCheckBox style and checks it, and every
        // other box stays unchecked.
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
            default:break;
        }
        // Every box is disabled, so the check mark only displays the answer and cannot be changed.
        rb1.setEnabled(false);
        rb2.setEnabled(false);
        rb3.setEnabled(false);
        rb4.setEnabled(false);
        rb5.setEnabled(false);
        rb6.setEnabled(false);
        rb7.setEnabled(false);
        rb8.setEnabled(false);

        // Every box gets the same md_grey_800 text color after being disabled.
        rb1.setTextColor(getActivity().getResources().getColor(R.color.md_grey_800));
        rb2.setTextColor(getActivity().getResources().getColor(R.color.md_grey_800));
        rb3.setTextColor(getActivity().getResources().getColor(R.color.md_grey_800));
        rb4.setTextColor(getActivity().getResources().getColor(R.color.md_grey_800));
        rb5.setTextColor(getActivity().getResources().getColor(R.color.md_grey_800));
        rb6.setTextColor(getActivity().getResources().getColor(R.color.md_grey_800));
        rb7.setTextColor(getActivity().getResources().getColor(R.color.md_grey_800));
        rb8.setTextColor(getActivity().getResources().getColor(R.color.md_grey_800));
        // Boxes with an empty answer string are taken out of group1. For a question with four
        // answers and answers 5 to 8 equal to "", boxes 5 to 8 disappear. This runs after the
        // marking step, so a correct index that points to an empty answer leaves no box marked on
        // screen.
        if(answer1.equals(""))
            checkBoxesLayout.removeView(rb1);
        if(answer2.equals(""))
            checkBoxesLayout.removeView(rb2);
        if(answer3.equals(""))
            checkBoxesLayout.removeView(rb3);
        if(answer4.equals(""))
            checkBoxesLayout.removeView(rb4);
        if(answer5.equals(""))
            checkBoxesLayout.removeView(rb5);
        if(answer6.equals(""))
            checkBoxesLayout.removeView(rb6);
        if(answer7.equals(""))
            checkBoxesLayout.removeView(rb7);
        if(answer8.equals(""))
            checkBoxesLayout.removeView(rb8);

        return v;
    }


}
