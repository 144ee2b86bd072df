/*
 * Builds the result screen for a finished question set. It reads each question's outcome, time and
 * given answer from the "onevalidationtest" preferences, counts correct, incorrect and unattempted
 * answers, and shows a truncated percentage score and the elapsed time. It then draws the three
 * counts as a pie chart. For practice sets it also stores the counts in the "AttemptedTests"
 * preferences, keyed by workbook name and sheet number. onCreateView fills the count fields before
 * it calls setPieChartData, which reads them.
 */
package com.renraria.cprogramming;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ValueFormatter;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class ResultScoreFragment extends Fragment {
    private TextView score;
    private TextView time_elapsed;
    private String time_elapsed_string;
    private SharedPreferences.Editor attemptedEditor;
    private SharedPreferences attemptedPreferences;
    private ArrayList<Integer> mGivenAnswers;
    private ArrayList<Float> timeSpent;
    private SharedPreferences qa;
    private int no_of_questions = 0;
    private int no_of_incorrects;
    private int no_of_corrects;
    private int no_of_unattempts;
    private View v;
    private String workbookName;
    private int sheetNumber;
    private String[] mQuestionNumbers;

    private PieChart mPieChart;
    private int[] barColor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.result_score_fragment, container, false);

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;

        score = (TextView) v.findViewById(R.id.score_text);
        time_elapsed = (TextView) v.findViewById(R.id.time_elapsed);

        no_of_corrects = 0;
        no_of_incorrects = 0;
        no_of_unattempts = 0;


        qa = getActivity().getSharedPreferences("onevalidationtest", Context.MODE_PRIVATE);
        workbookName = qa.getString("workbook_name", "");

        attemptedPreferences = getActivity().getSharedPreferences("AttemptedTests" + workbookName, Context.MODE_PRIVATE);
        attemptedEditor = attemptedPreferences.edit();
        // The sheet number comes from the per-workbook attempted-tests file, not from the question
        // preferences, and defaults to 0; it becomes the suffix of the keys written for practice
        // sets below.
        sheetNumber = attemptedPreferences.getInt("currentSheet" + workbookName, 0);
        time_elapsed_string = qa.getString("currentTimeElapsed", "-");

        no_of_questions = qa.getInt("questions", 0);
        mQuestionNumbers = new String[no_of_questions];
        mGivenAnswers = new ArrayList<>(no_of_questions);
        timeSpent = new ArrayList<>(no_of_questions);

        // Preference keys are 1-based ("time1", "r1", "q1" for the first question) while list and
        // array indices are 0-based, so question p is read from key p + 1.
        for (int p = 0; p < no_of_questions; p++) {
            float temp_t = qa.getFloat("time" + (p + 1), 0);
            // A missing result key defaults to 2, so that question counts as unattempted; a stored
            // value other than 0, 1 or 2 matches no case and is left out of all three totals.
            int temp_r = qa.getInt("r" + (p + 1), 2);
            int temp_g = qa.getInt("q" + (p + 1), 0);
            timeSpent.add(p, temp_t);
            mGivenAnswers.add(p, temp_g);
            mQuestionNumbers[p] = "Q." + (p + 1);

            switch (temp_r) {
                case 0:
                    no_of_corrects++;
                    break;
                case 1:
                    no_of_incorrects++;
                    break;
                case 2:
                    no_of_unattempts++;
                    break;
            }
        }


        String set_type = qa.getString("set_type", "");
        NumberFormat df = DecimalFormat.getInstance();
        df.setMinimumFractionDigits(1);
        df.setMaximumFractionDigits(1);
        // DOWN truncates instead of rounding: 2 correct out of 3 gives 66.666..., which is shown
        // as 66.6, never 66.7.
        df.setRoundingMode(RoundingMode.DOWN);

        double score_value = ((double) no_of_corrects / no_of_questions) * 100.0;
        SpannableStringBuilder sb = new SpannableStringBuilder("Scored: " + df.format(score_value) + "%");
        ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.md_cyan_700));
        // The span starts just after the colon, so only the number and the percent sign are
        // coloured.
        sb.setSpan(fcs, (sb.toString().indexOf(":") + 1), sb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        score.setText(sb);

        int minutes = 0, seconds = 0;
        // Test sets use the stored elapsed string, which must hold two integers separated by a
        // colon, such as "4:07".
        if (set_type.equals("test")) {
            minutes = Integer.parseInt(time_elapsed_string.split(":")[0]);
            seconds = Integer.parseInt(time_elapsed_string.split(":")[1]);
        } else if (set_type.equals("practice")) {
            float time_elapsed1 = 0;
            for (int l = 0; l < timeSpent.size(); l++) {
                time_elapsed1 += timeSpent.get(l);
            }
            // Practice sets add up the per-question times and round up to whole seconds: a total
            // of 75.2 becomes 76, shown as 1 minute 16 seconds. Any other set type keeps both
            // values at 0 and shows "0 seconds".
            int timeElapsed = (int) Math.ceil(time_elapsed1);
            minutes = timeElapsed / 60;
            seconds = timeElapsed % 60;
        }

        // Under one minute, the minutes part is left out of the text.
        if (minutes == 0) {
            SpannableStringBuilder sb1 = new SpannableStringBuilder("Time Elapsed:\n" + seconds + " seconds");
            ForegroundColorSpan fcs1 = new ForegroundColorSpan(getResources().getColor(R.color.md_cyan_700));
            sb1.setSpan(fcs1, (sb1.toString().indexOf(":") + 1), sb1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            time_elapsed.setText(sb1);
        } else {
            SpannableStringBuilder sb1 = new SpannableStringBuilder("Time Elapsed:\n" + minutes + " minutes " + seconds + " seconds");
            ForegroundColorSpan fcs1 = new ForegroundColorSpan(getResources().getColor(R.color.md_cyan_700));
            sb1.setSpan(fcs1, (sb1.toString().indexOf(":") + 1), sb1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            time_elapsed.setText(sb1);
        }

        // Only practice sets write counts, but apply runs in every case; with no pending puts it
        // stores nothing new.
        if (set_type.equals("practice")) {
            attemptedEditor.putInt("correct" + workbookName + sheetNumber, no_of_corrects);
            attemptedEditor.putInt("incorrect" + workbookName + sheetNumber, no_of_incorrects);
            attemptedEditor.putInt("unattempted" + workbookName + sheetNumber, no_of_unattempts);
        }
        attemptedEditor.apply();


        mPieChart = (PieChart) v.findViewById(R.id.pieChart);

        ViewGroup.LayoutParams layoutParams = mPieChart.getLayoutParams();
        // The layout params object is changed in place, so the chart takes the full screen width
        // at its next layout pass.
        layoutParams.width = width;

        mPieChart.setUsePercentValues(false);
        mPieChart.setDescription("");
        mPieChart.setDragDecelerationFrictionCoef(0.95f);
        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColorTransparent(true);
        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setHoleRadius(32f);
        mPieChart.setTransparentCircleRadius(34f);
        mPieChart.setDrawCenterText(true);
        mPieChart.setRotationAngle(0);
        // disable rotation of the chart by touch
        mPieChart.setRotationEnabled(false);
        mPieChart.setCenterText("Test Result");


        // This must run after the counting loop, because slices are built from the count fields.
        setPieChartData();

        mPieChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);

        Legend l = mPieChart.getLegend();
        l.setEnabled(false);


        return v;
    }

    /**
     * Adds one slice per nonzero count, in the order correct, incorrect, unattempted, and
     * increments p only when a slice is added, so entry x-indices, labels and colours stay
     * aligned. For example, 0 correct, 3 incorrect and 2 unattempted give slices at x 0 and 1,
     * labelled Incorrect and Unattempted, coloured red and amber. With all counts zero, the data
     * set is empty.
     */
    private void setPieChartData() {

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Integer> colors = new ArrayList<>();

        int p = 0;
        if (no_of_corrects != 0) {
            yVals1.add(new Entry(no_of_corrects, p));
            xVals.add("Correct");
            colors.add(p++, getActivity().getResources().getColor(R.color.md_green_400));
        }
        if (no_of_incorrects != 0) {
            yVals1.add(new Entry(no_of_incorrects, p));
            xVals.add("Incorrect");
            colors.add(p++, getActivity().getResources().getColor(R.color.md_red_500));
        }
        if (no_of_unattempts != 0) {
            yVals1.add(new Entry(no_of_unattempts, p));
            xVals.add("Unattempted");
            colors.add(p++, getActivity().getResources().getColor(R.color.md_amber_800));
        }
        // create pie data set
        PieDataSet dataSet = new PieDataSet(yVals1, "Test Results");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(colors);

        // instantiate pie data object now
        PieData data = new PieData(xVals, dataSet);
        // Percent values are off, so slices show raw counts, and this formatter prints them as
        // whole numbers.
        data.setValueFormatter(new IntegerValueFormatter());
        data.setValueTextSize(14f);
        data.setValueTextColor(Color.BLACK);
        data.setValueTypeface(Typeface.DEFAULT_BOLD);

        mPieChart.setData(data);

        // undo all highlights
        mPieChart.highlightValues(null);

        mPieChart.invalidate();
    }

    /**
     * Makes a non-decimal number from float
     */
    public class IntegerValueFormatter implements ValueFormatter {

        private DecimalFormat mFormat;

        public IntegerValueFormatter() {
            // The pattern groups thousands and keeps no fraction digits, so 1234.6f formats as
            // "1,235" under DecimalFormat's default half-even rounding.
            mFormat = new DecimalFormat("###,###,###,##0"); // use no decimals
        }

        @Override
        public String getFormattedValue(float value) {
            return mFormat.format(value);
        }
    }

}
