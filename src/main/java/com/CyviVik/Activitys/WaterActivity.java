/*
 * Water bill payment on the shared recharge form. It lists operators of a single service type,
 * asks for a consumer number and turns on bill fetch.
 */
package com.CyviVik.Activitys;

import com.CyviVik.R;

/** Water bill payment, with bill fetch. */
public class WaterActivity extends RechargeActivity {

    @Override
    protected int[] serviceTypes() {
        return new int[]{12};
    }

    @Override
    protected int titleText() {
        return R.string.rc_title_water;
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
