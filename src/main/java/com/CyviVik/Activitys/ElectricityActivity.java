/*
 * Sets RechargeActivity up with service type 7, the electricity title and the consumer number
 * hint, with fetchesBill returning true so a bill can be fetched.
 */
package com.CyviVik.Activitys;

import com.CyviVik.R;

/** Electricity bill payment, with bill fetch. */
public class ElectricityActivity extends RechargeActivity {

    @Override
    protected int[] serviceTypes() {
        return new int[]{7};
    }

    @Override
    protected int titleText() {
        return R.string.rc_title_electricity;
    }

    @Override
    protected int numberHint() {
        return R.string.rc_hint_consumer;
    }

    @Override
    protected boolean fetchesBill() {
        return true;
    }
}
