/*
 * Lets the user type feedback and hands it to an email app: the button click calls sendMail, which
 * builds a mailto intent with fixed recipients and a fixed subject, uses the typed text as the
 * body, and shows a short toast when no app can handle it.
 */
package com.renraria.cprogramming;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import info.hoang8f.widget.FButton;

public class EmailActivity extends AppCompatActivity {

    private EditText editText;
    private FButton sendMailButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Request Feature / Feedback");
        setContentView(R.layout.email_layout);
        editText = (EditText)findViewById(R.id.editText);
        sendMailButton = (FButton)findViewById(R.id.sendMail);

        sendMailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMail();
            }
        });
    }


    private void sendMail()
    {
        // ACTION_SENDTO with a mailto URI limits the possible handlers to email apps.
        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@mail.example,support@mail.example"));
        email.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Acme C Aptitude Questions Android App");
        email.putExtra(Intent.EXTRA_TEXT, editText.getText());
        try {
            startActivity(email);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No email app found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the top-in, bottom-out transition when leaving this screen.
        overridePendingTransition(R.anim.in_top, R.anim.out_bottom);
    }
}
