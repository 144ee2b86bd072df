/*
 * Lists each sheet of the bundled workbook as one row and opens the tapped sheet in TestActivity
 * with its 1-based number and the workbook name. A sheet whose "hasAttempted" flag is set gets a
 * second line with its stored correct, incorrect and unattempted counts. onCreate builds the list
 * once, and onResume rebuilds it only when the "loadAgain" flag is true, so results saved while a
 * set was open appear on return. Every preference key joins a field name, the workbook name and
 * the sheet number, inside a preferences file also named after the workbook.
 */
package com.renraria.cprogramming;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import jxl.Workbook;

/**
 * The launcher: one row per practice set (sheet) of the workbook, with the stored result of a set
 * already submitted. A tap opens the set in TestActivity; the menu opens the bookmarks and the
 * feedback screen.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Both the asset that is opened and part of every preference key and file name, so renaming it
     * leaves results stored under the old name unread.
     */
    private static final String WORKBOOK_NAME = "CProgramming.xls";
    private SharedPreferences attemptedPreferences;
    private ListView setsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Yields the file "AttemptedTestsCProgramming.xls", which the tests read directly.
        attemptedPreferences = getSharedPreferences("AttemptedTests" + WORKBOOK_NAME, MODE_PRIVATE);
        setsList = (ListView) findViewById(R.id.setsList);
        setsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sheets are numbered from 1 for TestActivity.
                Intent intent = new Intent(MainActivity.this, TestActivity.class);
                intent.putExtra("index", position + 1);
                intent.putExtra("wbname", WORKBOOK_NAME);
                startActivity(intent);
            }
        });
        loadSets();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // TestActivity stores loadAgain true when it closes after the results.
        if (attemptedPreferences.getBoolean("loadAgain", false)) {
            // Nothing here clears the flag, so once it is true every later resume reloads as well.
            loadSets();
        }
    }

    private void loadSets() {
        ArrayList<String> rows = new ArrayList<String>();
        try {
            // Sheet order gives both the row order and, through position + 1, the number sent to
            // TestActivity.
            String[] sheetNames = Workbook.getWorkbook(getAssets().open(WORKBOOK_NAME)).getSheetNames();
            for (int sheetNumber = 1; sheetNumber <= sheetNames.length; sheetNumber++) {
                String row = sheetNames[sheetNumber - 1];
                // For sheet 2 the key is "CProgramming.xls2", so its counts come from
                // "correctCProgramming.xls2" and the like.
                String key = WORKBOOK_NAME + sheetNumber;
                if (attemptedPreferences.getBoolean("hasAttempted" + key, false)) {
                    // A count that was never stored reads as 0.
                    row += "\nCorrect: " + attemptedPreferences.getInt("correct" + key, 0)
                            + "   Incorrect: " + attemptedPreferences.getInt("incorrect" + key, 0)
                            + "   Unattempted: " + attemptedPreferences.getInt("unattempted" + key, 0);
                }
                rows.add(row);
            }
        } catch (Exception e) {
            // If the asset is missing or the workbook can't be read, the trace is printed and the
            // rows gathered so far, possibly none, are still shown.
            e.printStackTrace();
        }
        // A new adapter replaces the old one on each load, so the rows are rebuilt from the
        // preferences each time.
        setsList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.bookmarks) {
            // Shown over the list; back takes it away again.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new BookmarkFragment())
                    .addToBackStack(null)
                    .commit();
            return true;
        }
        if (item.getItemId() == R.id.feedback) {
            startActivity(new Intent(this, EmailActivity.class));
            return true;
        }
        // Any other item, including ones the superclass handles, falls through here.
        return super.onOptionsItemSelected(item);
    }
}
