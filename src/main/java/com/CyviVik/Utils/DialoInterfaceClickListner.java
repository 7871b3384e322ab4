/*
 * Implemented inline by callers; PANActivity's implementation ignores both values.
 */
package com.CyviVik.Utils;

/** Answer of a two-button dialog: which button, and the value the dialog offers. */
public interface DialoInterfaceClickListner {
    void onclick(boolean isOk, String value);
}
