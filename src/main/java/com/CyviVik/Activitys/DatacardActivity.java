/*
 * Sets RechargeActivity up with service types 3 and 4 and the datacard title and number hint, and
 * overrides nothing else.
 */
package com.CyviVik.Activitys;

import com.CyviVik.R;

/** Datacard recharge, prepaid and postpaid operators. */
public class DatacardActivity extends RechargeActivity {

    @Override
    protected int[] serviceTypes() {
        return new int[]{3, 4};
    }

    @Override
    protected int titleText() {
        return R.string.rc_title_datacard;
    }

    @Override
    protected int numberHint() {
        return R.string.rc_hint_datacard;
    }
}
