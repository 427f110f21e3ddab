/*
 * Exception for an invalid state in the Bild assets, carrying a message.
 */
package de.callemex.android.data.assets.error

class InvalidBildAssetsException(msg: String) : IllegalStateException(msg)
