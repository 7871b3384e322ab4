package org.egram.aepslib.aeps.kotakAeps;

import org.egram.aepslib.aeps.AepsReceiptActivity;

/** The receipt of a Kotak (gateway3) transaction: the same receipt screen. */
public class KotakAepsReceiptActivity extends AepsReceiptActivity {
}
