package com.renraria.cprogramming;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The results of a submitted set: the score and the questions, as two pages with tab titles.
 */
public class ResultTabFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.result_tab_fragment, container, false);
        ViewPager pager = (ViewPager) v.findViewById(R.id.resultPager);
        // The pager shows and hides its pages through setUserVisibleHint, which is when
        // ResultQuestionFragment draws its chart.
        pager.setAdapter(new ViewPagerAdapter(getChildFragmentManager()));
        return v;
    }

    public class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new ResultScoreFragment();
            }
            return new ResultQuestionFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "SCORE" : "QUESTIONS";
        }
    }
}
