/*
 * Watches touches as they pass through the list without taking them over. The gesture detector
 * returns true only for the lifting touch that completes a single tap, so drags, flings and long
 * presses never reach the listener.
 */
package com.CyviVik.Utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.CyviVik.Activitys.MainActivity;

/** Reports a tap on a list row to the click listener with the row's position. */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    private final GestureDetector gestureDetector;
    private final MainActivity.ClickListener clickListener;

    public RecyclerTouchListener(Context context, RecyclerView recyclerView, MainActivity.ClickListener clickListener) {
        this.clickListener = clickListener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // The row is found from the touch point first. If the touch is over an empty area, or
        // there is no listener, nothing is reported.
        if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
            // The position is the adapter position, which is RecyclerView.NO_POSITION if the row
            // has none at that moment.
            clickListener.onClick(child, rv.getChildAdapterPosition(child));
        }
        // Returning false keeps scrolling and the rows' own clicks working.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
