/*
 * Shows one quiz question with five answer checkboxes. Each instance is built through newInstance,
 * which packs the question number, text and answers into the arguments bundle. onCreate unpacks
 * that bundle into fields, and onCreateView binds the fields to the inflated views. A shared
 * listener makes the five boxes act like a single-choice group, so checking one unchecks the
 * others.
 */
package com.renraria.cprogramming;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.rey.material.widget.CheckBox;

public class BlankFragment extends Fragment {
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them. A key
     * changed in one place but not the other reads back as 0 or null.
     */
    private static final String ARG_POS = "position";
    private static final String ARG_QUESTION = "question";
    private static final String ARG_ANS1 = "ans1";
    private static final String ARG_ANS2 = "ans2";
    private static final String ARG_ANS3 = "ans3";
    private static final String ARG_ANS4 = "ans4";
    private static final String ARG_ANS5 = "ans5";

    private int mParam1;
    /**
     * Zero-based position taken from ARG_POS; the label shows it plus one, so 0 becomes "Q1: ".
     */
    private int number;
    private String question;
    private String answer1,answer2,answer3,answer4,answer5;
    private TextView question_view;
    private CheckBox rb1,rb2,rb3,rb4,rb5;

    private View v;
    /**
     * The framework recreates fragments through this constructor and then restores their arguments
     * bundle. That is why every input is passed through setArguments in newInstance rather than
     * through constructor parameters.
     */
    public BlankFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     */
    public static BlankFragment newInstance(int number,String question,String answer1,String answer2,String answer3,String answer4,String answer5) {
        // The arguments set here are kept across recreation, so onCreate can read them again after
        // the fragment is restored.
        BlankFragment fragment = new BlankFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POS, number);
        args.putString(ARG_QUESTION,question);
        args.putString(ARG_ANS1,answer1);
        args.putString(ARG_ANS2,answer2);
        args.putString(ARG_ANS3,answer3);
        args.putString(ARG_ANS4,answer4);
        args.putString(ARG_ANS5,answer5);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, such as when the plain constructor is used directly, the fields keep
        // their defaults: number 0 and null strings.
        if (getArguments() != null) {
            number= getArguments().getInt(ARG_POS);
            question= getArguments().getString(ARG_QUESTION);
            answer1= getArguments().getString(ARG_ANS1);
            answer2= getArguments().getString(ARG_ANS2);
            answer3= getArguments().getString(ARG_ANS3);
            answer4= getArguments().getString(ARG_ANS4);
            answer5=getArguments().getString(ARG_ANS5);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_blank, container, false);
        question_view=(TextView)v.findViewById(R.id.question);

        rb1=(CheckBox)v.findViewById(R.id.answer1);
        rb2=(CheckBox)v.findViewById(R.id.answer2);
        rb3=(CheckBox)v.findViewById(R.id.answer3);
        rb4=(CheckBox)v.findViewById(R.id.answer4);
        rb5=(CheckBox)v.findViewById(R.id.answer5);
        // The question text goes through Html.fromHtml, so markup in it is rendered rather than
        // shown literally. With number 2 and question "x", the label reads "Q3: x".
        question_view.setText(Html.fromHtml("Q"+(number+1)+": "+question));

        rb1.setText(answer1);
        rb2.setText(answer2);
        rb3.setText(answer3);
        rb4.setText(answer4);
        rb5.setText(answer5);
        // Keep only one answer checked at a time
        CompoundButton.OnCheckedChangeListener listener=new CompoundButton.OnCheckedChangeListener()
        {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only checks are handled. The setChecked(false) calls below fire this listener
                // again with isChecked false, and ignoring those calls stops the listener from
                // recursing. For example, checking rb3 unchecks rb1, rb2, rb4 and rb5, and rb3
                // stays checked.
                if(isChecked)
                {

                    rb1.setChecked(rb1==buttonView);
                    rb2.setChecked(rb2==buttonView);
                    rb3.setChecked(rb3==buttonView);
                    rb4.setChecked(rb4==buttonView);
                    rb5.setChecked(rb5==buttonView);

                }
            }
        };
        // The same listener instance serves all five boxes; the identity comparison with
        // buttonView tells which box fired.
        rb1.setOnCheckedChangeListener(listener);
        rb2.setOnCheckedChangeListener(listener);
        rb3.setOnCheckedChangeListener(listener);
        rb4.setOnCheckedChangeListener(listener);
        rb5.setOnCheckedChangeListener(listener);

        return v;
    }



}
