/*
 * Answers whether the context's active network is connected: a missing ConnectivityManager or a
 * null active network info both give false, and otherwise NetworkInfo.isConnected decides.
 */
package my.school.gtrac.school_st;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class Connectiondetector {
    Context context;

    public Connectiondetector(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
