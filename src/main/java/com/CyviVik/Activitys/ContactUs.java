package com.CyviVik.Activitys;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.CyviVik.R;

/** How to reach support, from the app's string resources. */
public class ContactUs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_page);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.pf_contact_us);
        ((TextView) findViewById(R.id.txt_page)).setText(R.string.pf_contact_text);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
