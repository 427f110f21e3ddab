/*
 * Answers whether the device has a network connection; the empty companion lets a factory be added
 * to it as an extension.
 */
package network

interface ConnectivityChecker {

    fun isConnected(): Boolean

    companion object
}
