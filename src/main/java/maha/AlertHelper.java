/*
 * Stateless helpers that the AEPS screens create on demand with new AlertHelper(). They show a
 * long snackbar tinted with a color resource, apply the slide-in transition after a screen change,
 * and hide the soft keyboard for a view's window.
 */
package maha;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import org.egram.aepslib.R;

/**
 * Shared snackbar, screen transition and keyboard helpers of the AEPS screens.
 */
public class AlertHelper {

    public void showSnackBar(View layout, String text, int colorId) {
        // A null text is shown as an empty snackbar rather than passed on to Snackbar.make.
        Snackbar snackbar = Snackbar.make(layout, text == null ? "" : text, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(layout.getContext(), colorId));
        snackbar.show();
    }

    public void applyTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    public void hideKeyboard(View view, Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null. In that case the keyboard is left as it is and nothing
        // throws.
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
