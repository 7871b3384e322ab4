package org.egram.aepslib.aeps.iciciAeps;

import org.egram.aepslib.aeps.AepsReceiptActivity;

/** The receipt of an ICICI (gateway2) transaction: the same receipt screen. */
public class IciciAepsReceiptActivity extends AepsReceiptActivity {
}
