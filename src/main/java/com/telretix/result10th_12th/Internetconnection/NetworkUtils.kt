package com.telretix.result10th_12th.Internetconnection

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {

    /**
     * True while the device has a connected active network; the caller then makes its request.
     */
    fun isInternetAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, activeNetworkInfo is null and the comparison gives false instead
        // of throwing.
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
