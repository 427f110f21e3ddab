/*
 * Unchecked IllegalStateException subtype whose message must be passed by the caller.
 */
package de.callemex.android.auth.cip.error

class CorruptPurchaseListException(msg: String) : IllegalStateException(msg)
