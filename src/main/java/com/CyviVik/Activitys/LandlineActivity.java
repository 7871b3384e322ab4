/*
 * Sets RechargeActivity up with service type 6, the landline title and the landline number hint,
 * with bill fetch turned on.
 */
package com.CyviVik.Activitys;

import com.CyviVik.R;

/** Landline bill payment, with bill fetch. */
public class LandlineActivity extends RechargeActivity {

    @Override
    protected int[] serviceTypes() {
        return new int[]{6};
    }

    @Override
    protected int titleText() {
        return R.string.rc_title_landline;
    }

    @Override
    protected int numberHint() {
        return R.string.rc_hint_landline;
    }

    @Override
    protected boolean fetchesBill() {
        return true;
    }
}
