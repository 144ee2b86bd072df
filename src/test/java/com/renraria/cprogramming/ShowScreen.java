package com.renraria.cprogramming;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Not a test: the README's start command. Starts the launcher under Robolectric as its user starts
 * it and prints the texts that its screen shows.
 */
public class ShowScreen extends AppTest {

    @Test
    public void show() {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        for (String text : texts(activity.getWindow().getDecorView())) {
            System.out.println(text);
        }
    }
}
