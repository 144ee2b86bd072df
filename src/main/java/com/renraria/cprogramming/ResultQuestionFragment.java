/*
 * Shows a results screen for a finished quiz. It reads each question's time, result code and
 * chosen answer from the "onevalidationtest" preferences, shows the average time over attempted
 * questions, and draws one horizontal bar per question, coloured by result. The chart data is
 * filled in setUserVisibleHint, which must run after onCreateView has built the views. Tapping a
 * bar maps it back to its 1-based question number, rebuilds that question from the same
 * preferences and shows it in a dialog with the chosen and correct options marked. The dialog's
 * Bookmark button adds the question to a Gson list in the "SavedQuestions" preferences, next to a
 * list of IDs used to reject duplicates.
 */
package com.renraria.cprogramming;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.ValueFormatter;
import com.gitonway.lee.niftynotification.lib.Configuration;
import com.gitonway.lee.niftynotification.lib.Effects;
import com.gitonway.lee.niftynotification.lib.NiftyNotificationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rey.material.widget.CheckBox;
import com.rey.material.widget.SnackBar;

import java.lang.reflect.Type;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * The fragment registers itself as the chart's selection listener in onCreateView, so
 * onValueSelected receives the bar taps.
 */
public class ResultQuestionFragment extends Fragment implements
        OnChartValueSelectedListener {
    private HorizontalBarChart mChart;
    /**
     * Labels "Q.1" to "Q.n", indexed by 0-based question position; setBarChartData reads them in
     * reverse.
     */
    private String[] mQuestionNumbers;
    /**
     * Bar colour per 0-based question, set from the stored result code: 0 gives green, 1 red and 2
     * amber. Any other code leaves the array's default of 0.
     */
    private int[] barColor;
    /**
     * Question count from the preference key "questions", or 0 when absent. Zero gives empty
     * arrays, a zero-height chart and the "No question attempted" text.
     */
    private int no_of_questions = 0;
    /**
     * Set once the chart has been filled, so later visibility changes do not reload the data,
     * replay the animation or show the tip again.
     */
    private boolean seenOnce = false;


    /**
     * Chosen option per question, 1 to 8, or 0 when the key is missing; indexed by question number
     * minus one.
     */
    private ArrayList<Integer> mGivenAnswers;
    private ArrayList<Float> timeSpent;
    private SharedPreferences qa;
    private SharedPreferences savedQuestions;
    /**
     * Times only for questions whose result code is 0 or 1; the average is taken over these alone.
     */
    private ArrayList<Float> avgTimeAttempted;
    /**
     * Editor on the "SavedQuestions" preferences, used by FirstToast and the undo action; the
     * bookmark callback replaces it with a fresh one before writing.
     */
    private SharedPreferences.Editor editor;
    /**
     * Non-zero until the tip has been shown. It is stored as "toastFlag2" with a default of 1, so
     * the tip shows when the key has never been written.
     */
    private int toastFlag;
    /**
     * Bookmarked questions, kept in step with savedQuestionsIDList; both are written back as JSON
     * whenever either one changes.
     */
    private ArrayList<QuestionObject> savedQuestionsList;
    /**
     * IDs of bookmarked questions, checked before adding so that the same question is not saved
     * twice.
     */
    private ArrayList<String> savedQuestionsIDList;
    private TextView avg_time_view;

    /**
     * Question from the last bar tapped; each selection replaces it, and the Bookmark button reads
     * it when pressed.
     */
    private QuestionObject questionObject;
    MaterialDialog.Builder dialog = null;
    private View v;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.result_question_fragment, container,
                false);
        // Bookmarks are loaded here, before any bar can be tapped, so the Bookmark callback always
        // has both lists to check and extend.
        savedQuestions = getActivity().getSharedPreferences("SavedQuestions", Context.MODE_PRIVATE);
        toastFlag = savedQuestions.getInt("toastFlag2", 1);
        editor = savedQuestions.edit();
        Gson gson = new Gson();
        String json1 = savedQuestions.getString("SavedList",null);
        String json2 = savedQuestions.getString("SavedListStrings",null);
        Type type1,type2;
        // Only json1 is tested; the ID list comes from json2, since every write in this class
        // stores the two keys together.
        if(json1!=null) {
            // TypeToken keeps the generic element type, so Gson builds QuestionObject elements
            // instead of generic maps.
            type1 = new TypeToken<ArrayList<QuestionObject>>() {}.getType();
            savedQuestionsList = gson.fromJson(json1, type1);
            type2 = new TypeToken<ArrayList<String>>() {}.getType();
            savedQuestionsIDList = gson.fromJson(json2, type2);
        }
        else
        {
            savedQuestionsList = new ArrayList<>();
            savedQuestionsIDList =new ArrayList<>();
        }
        qa = getActivity().getSharedPreferences("onevalidationtest",
                Context.MODE_PRIVATE);
        no_of_questions = qa.getInt("questions", 0);
        mQuestionNumbers = new String[no_of_questions];
        mGivenAnswers = new ArrayList<Integer>(no_of_questions);
        timeSpent = new ArrayList<Float>(no_of_questions);
        barColor = new int[no_of_questions];
        avgTimeAttempted = new ArrayList<Float>(no_of_questions);


        // Preference keys take the 1-based question number as a suffix ("time1", "r1", "q1"),
        // while the lists and arrays are 0-based, hence p + 1. A missing result code defaults to 2
        // and counts as unattempted.
        for (int p = 0; p < no_of_questions; p++) {
            float temp_t = qa.getFloat("time" + (p + 1), 0);
            int temp_r = qa.getInt("r" + (p + 1), 2);
            int temp_g = qa.getInt("q" + (p + 1), 0);
            mGivenAnswers.add(p, temp_g);
            mQuestionNumbers[p] = "Q." + (p + 1);
            timeSpent.add(p, temp_t);

            switch (temp_r) {
                case 0:
                    barColor[p] = getActivity().getResources().getColor(R.color.md_green_400);
                    avgTimeAttempted.add(temp_t);
                    break;

                case 1:
                    barColor[p] = getActivity().getResources().getColor(R.color.md_red_500);
                    avgTimeAttempted.add(temp_t);
                    break;
                // Code 2 stays out of avgTimeAttempted, so unattempted questions do not lower the
                // average.
                case 2:
                    barColor[p] = getActivity().getResources().getColor(R.color.md_amber_800);

                    break;
            }

        }
        avg_time_view = (TextView) v.findViewById(R.id.avg_time);

        // Sums the attempted times first; the division by their count follows only when at least
        // one exists.
        float avgSeconds=0;
        for (int k = 0; k < avgTimeAttempted.size(); k++) {
            avgSeconds=avgSeconds+avgTimeAttempted.get(k);
        }
        Log.d("SUMSECONDS",""+avgSeconds);

        // With no attempted questions the division is skipped, which avoids 0/0 giving NaN. The
        // else branch below then shows a fixed message instead.
        if (avgTimeAttempted.size() != 0) {
            avgSeconds = avgSeconds / avgTimeAttempted.size();
        }
        Log.d("AVGSECONDS",""+avgSeconds);

        NumberFormat df = DecimalFormat.getInstance();
        df.setMinimumFractionDigits(1);
        df.setMaximumFractionDigits(1);
        // RoundingMode.DOWN truncates instead of rounding: an average of 12.37 shows as "12.3",
        // and 12.99 as "12.9". Grouping and the decimal separator follow the default locale.
        df.setRoundingMode(RoundingMode.DOWN);
        SpannableStringBuilder sb;

        if(avgTimeAttempted.size()!=0)
        {
            sb= new SpannableStringBuilder("Average time spent on each attempted question:\n"+df.format(avgSeconds)+" seconds");
            ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.md_cyan_700));
            // The span starts just after the colon, so the newline, the number and " seconds" are
            // coloured while the label text keeps its default colour.
            sb.setSpan(fcs, sb.toString().indexOf(":")+1, sb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        }
        else
        {
            sb= new SpannableStringBuilder("No question attempted");
        }

        avg_time_view.setText(sb);

        mChart = (HorizontalBarChart) v.findViewById(R.id.chart1);
        ViewGroup.LayoutParams params = mChart.getLayoutParams();
        // The height grows with the question count at 100 pixels per bar, for example 1000 for 10
        // questions. The unit is pixels, not dp.
        params.height = no_of_questions * 100;
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawValueAboveBar(true);
        mChart.setDescription("");
        mChart.setMaxVisibleValueCount(60);
        mChart.setPinchZoom(false);
        mChart.setDrawBarShadow(false);
        mChart.setDrawGridBackground(false);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setSpaceBetweenLabels(2);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setLabelCount(5);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setLabelCount(8);
        rightAxis.setSpaceTop(15f);

        Legend l1 = mChart.getLegend();
        l1.setEnabled(false);

        // The chart is returned without data; setUserVisibleHint fills it when the page is first
        // shown.
        return v;
    }

    /**
     * Formats the value labels on the bars with one decimal and digit grouping, for example
     * 1234.56 as "1,234.6". Unlike the average text, it keeps DecimalFormat's default half-even
     * rounding instead of truncating.
     */
    public class DecimalPointOneFormatter implements ValueFormatter {
        private DecimalFormat mFormat;

        public DecimalPointOneFormatter() {
            mFormat = new DecimalFormat("###,###,###,##0.0");
        }

        @Override
        public String getFormattedValue(float value) {
            return mFormat.format(value);
        }
    }

    /**
     * Builds the single data set with labels and entries in reverse order. For count 3, xVals is
     * [Q.3, Q.2, Q.1] and the entries are (timeSpent[0], x 2), (timeSpent[1], x 1) and
     * (timeSpent[2], x 0), so each bar sits at its own question's label. count must not exceed the
     * sizes of the arrays built in onCreateView.
     */
    private void setBarChartData(int count) {
        ArrayList<String> xVals = new ArrayList<String>();

        for (int i = count - 1; i >= 0; i--) {   // count=no. of questions
            xVals.add(mQuestionNumbers[i]);
        }

        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();

        // Entries are added from Q.1 to the last question, the same order as barColor, which
        // setColors receives below.
        for (int i = count - 1; i >= 0; i--) {   // count=no. of questions
            float val = timeSpent.get(count - i - 1);

            yVals1.add(new BarEntry(val, i));
        }

        BarDataSet set1 = new BarDataSet(yVals1, "Time spent on each question (seconds)");

        set1.setColors(barColor);
        set1.setValueFormatter(new DecimalPointOneFormatter());
        set1.setBarSpacePercent(10);
        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(set1);

        // Each entry's x index points into xVals, so both lists must have count items.
        BarData data = new BarData(xVals, dataSets);
        data.setValueTextSize(10f);

        mChart.setData(data);

    }


    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        // Undoes the reversal in setBarChartData: with 3 questions, x index 2 gives ind 1 and x
        // index 0 gives ind 3.
        int ind = no_of_questions - (h.getXIndex());   // Question number at the indexed bar. (1-based index)
        int givenAnswer = mGivenAnswers.get(ind - 1);
        // extract the question string and answer options of the indexed question.
        String q_id=qa.getString("question_id" + ind, "");
        String question = qa.getString("question" + ind, "");
        String answer1 = qa.getString("answer1" + ind, "");
        String answer2 = qa.getString("answer2" + ind, "");
        String answer3 = qa.getString("answer3" + ind, "");
        String answer4 = qa.getString("answer4" + ind, "");
        String answer5 = qa.getString("answer5" + ind, "");
        String answer6 = qa.getString("answer6" + ind, "");
        String answer7 = qa.getString("answer7" + ind, "");
        String answer8 = qa.getString("answer8" + ind, "");
        int correctAnswer = qa.getInt("correct" + ind, 0);
        String solution = qa.getString("solution" + ind, "");
        //=========creating QuestionObject needed for bookmarking===============
        questionObject= new QuestionObject(q_id,question,answer1,answer2,answer3,answer4,answer5,answer6,answer7,answer8,correctAnswer,solution);
        View v = LayoutInflater.from(getActivity()).inflate(
                R.layout.question_answer, null);
        LinearLayout checkBoxesLayout = (LinearLayout) v
                .findViewById(R.id.group1);
        TextView question_view = (TextView) v.findViewById(R.id.question);
        TextView solution_view = (TextView) v.findViewById(R.id.solution);
        CheckBox rb1 = (CheckBox) checkBoxesLayout.findViewById(R.id.answer1);
        CheckBox rb2 = (CheckBox) checkBoxesLayout.findViewById(R.id.answer2);
        CheckBox rb3 = (CheckBox) checkBoxesLayout.findViewById(R.id.answer3);
        CheckBox rb4 = (CheckBox) checkBoxesLayout.findViewById(R.id.answer4);
        CheckBox rb5 = (CheckBox) checkBoxesLayout.findViewById(R.id.answer5);
        CheckBox rb6 = (CheckBox) checkBoxesLayout.findViewById(R.id.answer6);
        CheckBox rb7 = (CheckBox) checkBoxesLayout.findViewById(R.id.answer7);
        CheckBox rb8 = (CheckBox) checkBoxesLayout.findViewById(R.id.answer8);


        question_view.setText("Q"+ ind + ": " + question);
        // An empty solution hides the view with INVISIBLE, which keeps its space in the layout,
        // unlike GONE.
        if(!solution.equals(""))
            solution_view.setText("EXPLANATION:\n\n"+ solution);
        else
        {
            solution_view.setVisibility(View.INVISIBLE);
        }


        rb1.setText(answer1);
        rb2.setText(answer2);
        rb3.setText(answer3);
        rb4.setText(answer4);
        rb5.setText(answer5);
        rb6.setText(answer6);
        rb7.setText(answer7);
        rb8.setText(answer8);

        // mark the given answer
        switch (givenAnswer) {
            // A given answer of 0, the default for a skipped question, matches no case here and
            // marks nothing.
            case 1:
                rb1.applyStyle(R.style.WrongCheckBox);
                rb1.setChecked(true);
                break;
            case 2:
                rb2.applyStyle(R.style.WrongCheckBox);
                rb2.setChecked(true);
                break;
            case 3:
                rb3.applyStyle(R.style.WrongCheckBox);
                rb3.setChecked(true);
                break;
            case 4:
                rb4.applyStyle(R.style.WrongCheckBox);
                rb4.setChecked(true);
                break;

            case 5:
                rb5.applyStyle(R.style.WrongCheckBox);
                rb5.setChecked(true);
                break;
            case 6:
                rb6.applyStyle(R.style.WrongCheckBox);
                rb6.setChecked(true);
                break;
            case 7:
                rb7.applyStyle(R.style.WrongCheckBox);
                rb7.setChecked(true);
                break;
            case 8:
                rb8.applyStyle(R.style.WrongCheckBox);
                rb8.setChecked(true);
                break;

        }

        // mark the correct answer
        switch (correctAnswer) {
            // The correct option is styled after the given one. When the two are the same, the
            // Right style replaces the Wrong one and only the correct mark shows.
            case 1:
                rb1.applyStyle(R.style.RightCheckBox);
                rb1.setChecked(true);
                break;
            case 2:
                rb2.applyStyle(R.style.RightCheckBox);
                rb2.setChecked(true);
                break;
            case 3:
                rb3.applyStyle(R.style.RightCheckBox);
                rb3.setChecked(true);
                break;
            case 4:
                rb4.applyStyle(R.style.RightCheckBox);
                rb4.setChecked(true);
                break;

            case 5:
                rb5.applyStyle(R.style.RightCheckBox);
                rb5.setChecked(true);
                break;
            case 6:
                rb6.applyStyle(R.style.RightCheckBox);
                rb6.setChecked(true);
                break;
            case 7:
                rb7.applyStyle(R.style.RightCheckBox);
                rb7.setChecked(true);
                break;
            case 8:
                rb8.applyStyle(R.style.RightCheckBox);
                rb8.setChecked(true);
                break;

        }
        // The boxes are disabled so that taps in the dialog cannot change the marks shown.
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
        // Options with empty text are removed, so a question with four filled answers shows only
        // rb1 to rb4.
        if (answer1.equals("")) {
            checkBoxesLayout.removeView(rb1);
        }
        if (answer2.equals("")) {
            checkBoxesLayout.removeView(rb2);
        }
        if (answer3.equals("")) {
            checkBoxesLayout.removeView(rb3);
        }

        if (answer4.equals("")) {
            checkBoxesLayout.removeView(rb4);
        }
        if (answer5.equals("")) {
            checkBoxesLayout.removeView(rb5);
        }
        if (answer6.equals("")) {
            checkBoxesLayout.removeView(rb6);
        }
        if (answer7.equals("")) {
            checkBoxesLayout.removeView(rb7);
        }
        if (answer8.equals("")) {
            checkBoxesLayout.removeView(rb8);
        }
        // The dialog is built on every tap and kept in the field; it holds the view inflated above
        // for this question.
        dialog = new MaterialDialog.Builder(getActivity()).title("Explanation To Question " + ind)
                .customView(v, true).positiveText("Ok").positiveColor(Color.WHITE)
                .neutralText("Bookmark").neutralColor(Color.WHITE)
                .theme(Theme.DARK)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNeutral(MaterialDialog dialog) {
                        super.onNeutral(dialog);
                        //======================BOOKMARKING QUESTION===========================

                        editor=savedQuestions.edit();
                        Gson gson=new Gson();
                        // Duplicates are found by ID alone. A repeat tap on Bookmark for the same
                        // question takes the else branch and changes nothing.
                        if (!savedQuestionsIDList.contains(questionObject.getQ_id() )) {

                            savedQuestionsIDList.add(questionObject.getQ_id());
                            savedQuestionsList.add(questionObject);
                            // Both lists go into one editor and are saved by the same apply, so
                            // the two keys stay paired for the next onCreateView.
                            String json1=gson.toJson(savedQuestionsList);
                            String json2=gson.toJson(savedQuestionsIDList);
                            editor.putString("SavedList",json1);
                            editor.putString("SavedListStrings",json2);
                            editor.apply();
                            // The field moves on with the next bar tapped; undo keeps this one.
                            final QuestionObject addedQuestion = questionObject;
                            SnackBar snackBar = SnackBar.make(getActivity());
                            snackBar.applyStyle(R.style.SnackBarBookmark);
                            snackBar.text("Bookmark Added.").actionText("UNDO")
                                    .actionClickListener(new SnackBar.OnActionClickListener() {
                                        @Override
                                        public void onActionClick(SnackBar snackBar, int i) {
                                            // Removes the same instance that was added and the
                                            // first matching ID string, then writes both lists
                                            // back together.
                                            savedQuestionsList.remove(addedQuestion);
                                            savedQuestionsIDList.remove(addedQuestion.getQ_id());
                                            Gson gson=new Gson();
                                            String json1=gson.toJson(savedQuestionsList);
                                            String json2=gson.toJson(savedQuestionsIDList);
                                            editor.putString("SavedList",json1);
                                            editor.putString("SavedListStrings",json2);
                                            editor.apply();
                                        }
                                    }).show(getActivity());

                        } else {
                            SnackBar snackBar = SnackBar.make(getActivity());
                            snackBar.applyStyle(R.style.SnackBarBookmark);
                            snackBar.text("Bookmark Already Added.").show(getActivity());
                        }
                        // Runs in both branches, so the dialog closes whether or not a bookmark
                        // was added.
                        dialog.dismiss();
                    }
                });
        dialog.show();


    }

    @Override
    public void onNothingSelected() {
    }


    /**
     * Shows the hint about tapping bars, then clears toastFlag and stores it. Later visits to this
     * page therefore skip it, even after a restart.
     */
    private void FirstToast( ){
        Configuration cfg = new Configuration.Builder()
                .setAnimDuration(2000)
                .setDispalyDuration(2500)
                .setTextPadding(5)                                              //dp
                .setBackgroundColor("#FFFFFFFF")
                .setIconBackgroundColor("#00000000")                            //transparent
                .setTextColor("#FF1e1e1e")
                .setTextGravity(Gravity.CENTER_VERTICAL)
                .build();

        String msg="TAP ON THE BARS TO OPEN THE CORRESPONDING QUESTIONS";
        // The notification is placed inside the view with id toast_layout in the activity's
        // layout, with the app icon beside the text.
        final NiftyNotificationView toast = NiftyNotificationView.build(getActivity(), msg, Effects.thumbSlider, R.id.toast_layout, cfg).setIcon(R.mipmap.ic_launcher);

        // A tap on the notification hides it before its display time runs out.
        toast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toast.hide();
            }
        });
        toast.show();
        toastFlag=0;
        editor.putInt("toastFlag2",toastFlag);
        editor.apply();
    }
    @Override
    public  void  setUserVisibleHint(boolean isVisibleToUser)
    {
        // isVisible() is false until the view exists and is attached, so a hint that arrives
        // before onCreateView does nothing here. seenOnce stops the chart from being rebuilt and
        // animated again on later visits.
        if(isVisibleToUser && isVisible() && !seenOnce)
        {
            setBarChartData(no_of_questions);
            // Highlighting is turned off once the data is set, so a selected bar does not stay
            // highlighted.
            mChart.setHighlightIndicatorEnabled(false);
            mChart.setHighlightEnabled(false);
            mChart.setHighlightPerDragEnabled(false);
            mChart.animateY(2000);
            // The tip shows only while the stored flag is non-zero, that is until FirstToast has
            // run once.
            if (toastFlag!=0)
                FirstToast();
            seenOnce=true;
        }
        // The superclass call runs after the check, and in every case, so the fragment's own
        // visibility hint stays current.
        super.setUserVisibleHint(isVisibleToUser);
    }
}
