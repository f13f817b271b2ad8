/*
 * Shows a help screen: the activity_help layout, an action bar with an up arrow and the
 * R.string.help title, and a text view filled from the "helpContent" intent extra. The up arrow
 * goes through the back-press dispatcher, so it acts like system back.
 */
package com.evteza.activity;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.evteza.free.italian.listNow.R;

public final class HelpActivity extends AppCompatActivity {
    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setTitle(R.string.help);
        }

        // A missing extra gives null here, and that null is passed straight to setText.
        String helpContent = getIntent().getStringExtra("helpContent");
        ((AppCompatTextView) findViewById(R.id.tvHelp)).setText(helpContent);
    }
}
