/*
 * Sets RechargeActivity up with service type 8, the gas title and the consumer number hint, with
 * bill fetch turned on.
 */
package com.CyviVik.Activitys;

import com.CyviVik.R;

/** Gas bill payment, with bill fetch. */
public class GASActivity extends RechargeActivity {

    @Override
    protected int[] serviceTypes() {
        return new int[]{8};
    }

    @Override
    protected int titleText() {
        return R.string.rc_title_gas;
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
