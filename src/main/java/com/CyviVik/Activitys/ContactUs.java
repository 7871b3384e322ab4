/*
 * Reuses FaqActivity's single text page by passing the contact title and text resources to its
 * constructor.
 */
package com.CyviVik.Activitys;

import com.CyviVik.R;

/** How to reach support, from the app's string resources (shown as FaqActivity shows its page). */
public class ContactUs extends FaqActivity {

    public ContactUs() {
        super(R.string.pf_contact_us, R.string.pf_contact_text);
    }
}
