/*
 * Sets RechargeActivity up with service type 9, the insurance title and the policy number hint,
 * with bill fetch turned on.
 */
package com.CyviVik.Activitys;

import com.CyviVik.R;

/** Insurance premium payment, with bill fetch. */
public class InsuranceActivity extends RechargeActivity {

    @Override
    protected int[] serviceTypes() {
        return new int[]{9};
    }

    @Override
    protected int titleText() {
        return R.string.rc_title_insurance;
    }

    @Override
    protected int numberHint() {
        return R.string.rc_hint_policy;
    }

    @Override
    protected boolean fetchesBill() {
        return true;
    }
}
