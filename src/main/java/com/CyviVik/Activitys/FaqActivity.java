package com.CyviVik.Activitys;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.CyviVik.R;

/** Frequently asked questions, from the app's string resources. */
public class FaqActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_page);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.pf_faq);
        ((TextView) findViewById(R.id.txt_page)).setText(R.string.pf_faq_text);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
