/*
 * Stand-in for the AVLoadingIndicatorView library (not served by any registry here): an
 * indeterminate progress spinner usable in layouts.
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Always a plain spinner; the library's indicatorName attribute, which picks the
        // animation, is not read.
        setIndeterminate(true);
    }
}
