package com.evteza.activity;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;

import com.evteza.free.italian.listNow.R;

import f.h_2;
import f.v_2;

/**
 * Shows the text from the "helpContent" extra under the Help title.
 */
public final class HelpActivity extends h_2 {
    @Override
    public boolean F() {
        y.b();
        return super.F();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        f.a_2 supportActionBar = D();
        if (supportActionBar != null) {
            supportActionBar.c(true);
            String string = getString(R.string.help);
            ((v_2) supportActionBar).e_4.setTitle(string);
        }

        // If the extra is missing this is null, and the text view then shows empty text.
        String helpContent = getIntent().getStringExtra("helpContent");
        ((AppCompatTextView) findViewById(R.id.tvHelp)).setText(helpContent);
    }
}
