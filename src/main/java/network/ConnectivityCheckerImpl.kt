/*
 * Answers connectivity from the system ConnectivityManager, fetched lazily from the given context
 * on first use. On API 23 and later it inspects the active network's capabilities; before that it
 * uses the active NetworkInfo's connected flag.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build

class ConnectivityCheckerImpl(
    private val context: Context,
) : ConnectivityChecker {

    private val connectivityManager: ConnectivityManager by lazy {
        context
            .getSystemService("connectivity") as ConnectivityManager
    }

    override fun isConnected(): Boolean {
        return if (Build.VERSION.SDK_INT >= 23) {
            // No active network, or no capabilities for it, counts as not connected.
            val activeNetwork: Network = connectivityManager.activeNetwork ?: return false
            val networkCapabilities: NetworkCapabilities =
                connectivityManager.getNetworkCapabilities(activeNetwork)
                    ?: return false
            // Only the two transport types checked here count, so an active network on any other
            // transport gives false.
            return (networkCapabilities.hasTransport(1)
                    || networkCapabilities.hasTransport(0))
        } else {
            val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            @Suppress("DEPRECATION") networkInfo != null && networkInfo.isConnected
        }
    }
}
