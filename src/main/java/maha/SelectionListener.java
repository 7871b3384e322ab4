/*
 * Callback that receives a selected view together with an int argument.
 */
package maha;

import android.view.View;

public interface SelectionListener {
    void onSelected(View view, int i);
}
