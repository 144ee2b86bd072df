/*
 * Hosts one question set. onCreate sets up a custom action bar whose X button acts as back, then
 * shows the question fragment built from the intent's "index" and "wbname" extras.
 * startResultFragment later swaps in the result tabs. The testOn flag decides what back does.
 * While it is true, back asks for confirmation over a blurred content view; otherwise it finishes
 * at once. Both exits store "loadAgain" in the "AttemptedTests" preferences for the fixed workbook
 * name.
 */
package com.renraria.cprogramming;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.balysv.materialmenu.MaterialMenuDrawable;
import com.balysv.materialmenu.MaterialMenuView;

import jp.wasabeef.blurry.Blurry;

public class TestActivity extends AppCompatActivity{
    /**
     * Starts true, so back asks for confirmation until the flag is set to false.
     */
    public boolean testOn = true;
    public TextView titleView;
    private SharedPreferences.Editor editor;
    private SharedPreferences attemptedPreferences;
    /**
     * Appended to "AttemptedTests" to name the preferences file that receives the loadAgain flag.
     */
    private static final String WORKBOOK_NAME = "CProgramming.xls";
    private MaterialMenuView materialMenuView;
    private ActionBar actionBar;
    private String wbname;
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        attemptedPreferences = getSharedPreferences("AttemptedTests" + WORKBOOK_NAME, MODE_PRIVATE);
        editor = attemptedPreferences.edit();
        actionBar = getSupportActionBar();
        View viewActionBar = getLayoutInflater().inflate(R.layout.title_view, null) ;
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.MATCH_PARENT,
                Gravity.LEFT);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setCustomView(viewActionBar, params);
        // The cast requires the action bar to be backed by a Toolbar; zero insets let the custom
        // view start at the very left edge.
        Toolbar parent = (Toolbar) viewActionBar.getParent();
        parent.setContentInsetsAbsolute(0, 0);
        materialMenuView = (MaterialMenuView) viewActionBar.findViewById(R.id.material_menu_button);
        titleView = (TextView) viewActionBar.findViewById(R.id.title_action_bar);
        materialMenuView.setState(MaterialMenuDrawable.IconState.X);
        materialMenuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tr = fm.beginTransaction();
        // A missing "index" extra defaults to 0, and a missing "wbname" extra yields null.
        index = getIntent().getIntExtra("index", 0);
        wbname = getIntent().getStringExtra("wbname");

        Fragment fragment = QuestionsSetFragmentQByQ.newInstance(index,wbname);
        tr.replace(R.id.fragment_container, fragment).commit();
    }

    public void startResultFragment(){
        // Removes the action bar's shadow while the results are shown.
        getSupportActionBar().setElevation(0);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tr = fm.beginTransaction();
        Fragment fragment = new ResultTabFragment();
        // commitAllowingStateLoss lets the swap happen even after the activity's state is saved;
        // in that case the transaction can be lost if the activity is recreated.
        tr.replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        if(testOn){
            new MaterialDialog.Builder(this).content("Are you sure you want to cancel the test?")
                    .positiveColor(getResources().getColor(R.color.md_grey_700))
                    .negativeColor(getResources().getColor(R.color.md_grey_700))
                    .positiveText("YES")
                    .negativeText("NO")
                    .cancelable(true)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            // Each way out of the dialog removes the blur that is applied after
                            // show() below.
                            Blurry.delete((ViewGroup) findViewById(R.id.content));
                            // Cancelling a running test stores false here, while leaving after the
                            // test stores true in the else branch.
                            editor.putBoolean("loadAgain",false);
                            editor.apply();
                            finish();
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            super.onNegative(dialog);
                            Blurry.delete((ViewGroup) findViewById(R.id.content));
                            dialog.dismiss();
                        }
                    })
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            Blurry.delete((ViewGroup) findViewById(R.id.content));
                        }
                    })
                    .show();
            // The blur is added after the dialog is shown: radius 3, downsampling 4, animated over
            // 300 ms.
            Blurry.with(this).radius(3).sampling(4).animate(300).onto((ViewGroup) findViewById(R.id.content));
        } else {
            editor.putBoolean("loadAgain",true);
            editor.apply();
            finish();
        }
    }
}
