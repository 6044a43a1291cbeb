/*
 * Reports whether the device has a connected active network, asking ConnectivityManager through
 * the stored context on every call.
 */
package com.zalletra.lectro.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {

    private Context mContext;

    public ConnectionDetector(Context context) {
        this.mContext = context;
    }

    //Check whether the active network is connected
    public boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as not connected.
        return activeNetInfo != null && activeNetInfo.isConnected();
    }
}
