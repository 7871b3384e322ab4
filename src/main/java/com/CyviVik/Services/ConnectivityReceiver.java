/*
 * Turns each connectivity broadcast into a yes/no call on the single static listener, reading the
 * current state again rather than reading the intent. Setting the listener replaces the previous
 * one, and while it is null broadcasts are ignored.
 */
package com.CyviVik.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.CyviVik.Controller.AppController;

/** Tells the screen in front (the one listener AppController holds) when the connection comes or goes. */
public class ConnectivityReceiver extends BroadcastReceiver {
    public static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected());
        }
    }

    /**
     * Static because it asks the application's ConnectivityManager directly. No active network
     * gives false, and a network still connecting already counts as connected.
     */
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) AppController.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
