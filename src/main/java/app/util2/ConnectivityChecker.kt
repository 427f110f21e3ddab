/*
 * Reports whether the device has an active network, choosing the platform API by SDK level. The
 * check never throws: any failure is logged and the device counts as online.
 */
package app.util2

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import de.callemex.android.core.exception.TimberErrorException
import logging.Logger

class ConnectivityChecker(val application: Application) {
    fun isOnline(): Boolean {
        try {
            val cm = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Below API 23 the legacy NetworkInfo is used. API 23 itself takes the else branch.
            if (DeviceInfo.isBeforeApi23()) {
                val networkInfo = cm.activeNetworkInfo
                return networkInfo != null && networkInfo.isConnected
            } else {
                // A null active network or missing capabilities both give null, so offline. Any
                // non-null capabilities count as online, without checking specific capabilities.
                val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork)
                return networkCapabilities != null
            }
        } catch (e: Exception) {
            val errorMessage = "isOnline failed: ${e.message}"
            // The failure is wrapped with its message and throwable before logging.
            Logger.d(TimberErrorException.FatalErrorBuilder()
                    .addCodeOffset30()
                    .setLogMessage(errorMessage)
                    .setThrowable(e)
                    .build())
            // The device is treated as online when the check itself fails
            return true
        }
    }
}
