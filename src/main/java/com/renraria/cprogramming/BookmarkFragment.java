/*
 * Shows bookmarked questions saved as two JSON lists in the "SavedQuestions" preferences, one page
 * per question in a ViewPager. LoadBookmarkQuestions reads both lists off the main thread. Its
 * onPostExecute then installs them together with a fresh adapter and calls completeProcess, which
 * sets up the empty-state message and the Next, Back and Remove buttons. Remove deletes the
 * current entry from both lists, writes them back and starts the load again, so the pager is
 * rebuilt from storage. A bitmap of the view is captured in onPause and used as the view's
 * background in onDestroyView.
 */
package com.renraria.cprogramming;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rey.material.widget.ProgressView;
import com.rey.material.widget.SnackBar;

import info.hoang8f.widget.FButton;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class BookmarkFragment extends Fragment {

    private View v;
    private TextView no_bookmarks;
    /**
     * Parallel to savedQuestionsIDList: the same index refers to the same bookmark. That is why
     * Remove deletes the same index from both lists.
     */
    private ArrayList<QuestionObject> savedQuestionsList;
    private ArrayList<String> savedQuestionsIDList;
    /**
     * Page count returned by the adapter, derived from the list size in onPostExecute. It is 0
     * when nothing is stored.
     */
    private int no_of_questions;
    private ViewPager pager;
    private int currentPointer = 0;
    private SharedPreferences savedQuestions;
    private SharedPreferences.Editor editor;
    private ViewPagerAdapter viewPagerAdapter;
    private FButton next, previous,remove;
    private ProgressView circularProgressView;
    private RelativeLayout layout;
    private LoadBookmarkQuestions loadBookmarkQuestions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.bookmark_fragment, container, false);

        circularProgressView = (ProgressView) v.findViewById(R.id.circularProgress);
        // Held stopped until onPreExecute of the load starts it; onPostExecute stops it again.
        circularProgressView.stop();

        layout = (RelativeLayout) v.findViewById(R.id.bookmarks_layout);
        no_bookmarks = (TextView) v.findViewById(R.id.no_bookmarks);
        next = (FButton) v.findViewById(R.id.next);
        previous = (FButton) v.findViewById(R.id.back);
        remove=(FButton)v.findViewById(R.id.remove);
        pager = (ViewPager) v.findViewById(R.id.viewPager);
        // Keeps up to 30 pages on each side of the current one alive instead of recreating them
        // when the user swipes.
        pager.setOffscreenPageLimit(30);

        savedQuestions = this.getActivity().getSharedPreferences("SavedQuestions", Context.MODE_PRIVATE);
        editor = savedQuestions.edit();

        // A new load starts every time the view is created. An AsyncTask instance can be executed
        // only once, so Remove creates a fresh one.
        loadBookmarkQuestions = new LoadBookmarkQuestions();
        loadBookmarkQuestions.execute();

        return v;
    }

    /**
     * Snapshot of the fragment's view, kept from onPause until onDestroyView and cleared there.
     */
    private Bitmap b=null;

    @Override
    public void onPause() {
        b=BookmarkFragment.loadBitmapFromView(getView());
        super.onPause();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Draws the view into an ARGB_8888 bitmap of its current size. createBitmap rejects a zero
     * width or height, so the view must already be laid out.
     */
    public static Bitmap loadBitmapFromView(View v) {
        Bitmap b = Bitmap.createBitmap( v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.layout(0, 0, v.getWidth(), v.getHeight());
        v.draw(c);
        return b;
    }
    @Override
    public void onDestroyView() {
        // The snapshot from onPause becomes the background of v just before the view is torn down.
        BitmapDrawable bd=new BitmapDrawable(getActivity().getResources(),b);
        // setBackground is available from API 16; older versions use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            v.setBackground(bd);
        }else
        {
            v.setBackgroundDrawable(bd);
        }
        b=null;
        super.onDestroyView();
    }
    class LoadBookmarkQuestions extends AsyncTask<String, Void, String> {
        // Read in the background, but handed to the fields that the pager reads only on the main
        // thread, in onPostExecute, together with the adapter that shows them.
        private ArrayList<QuestionObject> loadedQuestionsList = savedQuestionsList;
        private ArrayList<String> loadedQuestionsIDList = savedQuestionsIDList;

        @Override
        protected String doInBackground(String... params) {

            Gson gson = new Gson();
            // getString returns null when a key was never written. The matching loaded field then
            // keeps its initial value, the list current when the task was created, which is null
            // on a first load with nothing stored.
            String json1 = savedQuestions.getString("SavedList", null);
            String json2 = savedQuestions.getString("SavedListStrings", null);
            if (json1 != null) {
                Type type1 = new TypeToken<ArrayList<QuestionObject>>() {
                }.getType();
                loadedQuestionsList = gson.fromJson(json1, type1);
            }
            if (json2 != null) {
                Type type1 = new TypeToken<ArrayList<String>>() {
                }.getType();
                loadedQuestionsIDList = gson.fromJson(json2, type1);
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            circularProgressView.start();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            savedQuestionsList = loadedQuestionsList;
            savedQuestionsIDList = loadedQuestionsIDList;
            // Reset before recounting, so a null list gives 0 pages and the empty-state branch in
            // completeProcess.
            no_of_questions = 0;

            if (savedQuestionsList != null) {
                no_of_questions = savedQuestionsList.size();

            }

            // A new adapter on each load reflects the updated lists. It uses the child fragment
            // manager because the pages are nested inside this fragment.
            viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
            completeProcess();
            circularProgressView.stop();
        }
    }

    public void completeProcess() {

        pager.setAdapter(viewPagerAdapter);
        // With bookmarks present, only the message is removed. With none, every child is cleared
        // and only the message is put back.
        if (no_of_questions != 0) {
            layout.removeView(no_bookmarks);
        } else {
            layout.removeAllViews();
            layout.addView(no_bookmarks);
        }
        // The listeners are set again on each load, replacing the earlier ones, so they always act
        // on the current pager.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                currentPointer = pager.getCurrentItem();
                // ViewPager clamps the index to the page range, so Next on the last page, or Back
                // on the first, stays where it is.
                pager.setCurrentItem(currentPointer + 1);
            }
        });

        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                currentPointer = pager.getCurrentItem();
                pager.setCurrentItem(currentPointer - 1);
            }
        });

        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPointer = pager.getCurrentItem();
                // Deletes by pager index from both lists. For example, with three bookmarks on the
                // second page (index 1), the lists shrink to two and the old third entry moves to
                // index 1.
                savedQuestionsList.remove(currentPointer);
                savedQuestionsIDList.remove(currentPointer);
                Gson gson = new Gson();
                String json1 = gson.toJson(savedQuestionsList);
                String json2= gson.toJson(savedQuestionsIDList);
                editor.putString("SavedList", json1);
                editor.putString("SavedListStrings", json2);
                // apply updates the in-memory preferences at once, so the reload below already
                // reads the shortened lists.
                editor.apply();
                SnackBar snackBar = SnackBar.make(getActivity());
                snackBar.applyStyle(R.style.SnackBarBookmark);
                snackBar.text("Removed from Bookmarks").show(getActivity());
                loadBookmarkQuestions= new LoadBookmarkQuestions();
                loadBookmarkQuestions.execute();

            }
        });
    }

    /**
     * FragmentStatePagerAdapter destroys pages that go out of range and keeps only their saved
     * state.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Uses no_of_questions rather than the list itself, so the count stays at 0 while the
            // list is null.
            return no_of_questions;
        }

        @Override
        public Fragment getItem(int position) {

            QuestionObject q = savedQuestionsList.get(position);
            String question = q.getQuestion();
            String answer1 = q.getAnswer1();
            String answer2 = q.getAnswer2();
            String answer3 = q.getAnswer3();
            String answer4 = q.getAnswer4();
            String answer5 = q.getAnswer5();
            String answer6 = q.getAnswer6();
            String answer7 = q.getAnswer7();
            String answer8 = q.getAnswer8();
            int correct_answer = q.getCorrectAnswer();
            String solution = q.getSolution();

            // The pager position is passed as the question number, so page 0 is labelled Q1.
            return EachQuestionBookmarkFragment.newInstance(position, question, answer1, answer2, answer3, answer4, answer5, answer6, answer7, answer8, correct_answer, solution);
        }

    }
}
