/*
 * Shows one text resource under a toolbar built by FormActivity.setUpToolbar. Android creates
 * activities through the public no-argument constructor, which picks the FAQ resources. Subclasses
 * such as ContactUs pass their own pair through the package-level constructor. Up navigation only
 * finishes the screen.
 */
package com.CyviVik.Activitys;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.CyviVik.R;

/** Frequently asked questions, from the app's string resources; ContactUs shows its own page the same way. */
public class FaqActivity extends AppCompatActivity {

    private final int titleId, textId;

    public FaqActivity() {
        this(R.string.pf_faq, R.string.pf_faq_text);
    }

    /** A page titled titleId showing the text textId. */
    FaqActivity(int titleId, int textId) {
        this.titleId = titleId;
        this.textId = textId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_page);
        FormActivity.setUpToolbar(this, titleId);
        ((TextView) findViewById(R.id.txt_page)).setText(textId);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
