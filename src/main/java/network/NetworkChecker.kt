/*
 * Factory on the ConnectivityChecker companion, so callers write
 * ConnectivityChecker.createConnectivityChecker(context) and get the context-backed
 * implementation.
 */
package network

import android.content.Context

fun ConnectivityChecker.Companion.createConnectivityChecker(context: Context): ConnectivityChecker {
    return ConnectivityCheckerImpl(context)
}
