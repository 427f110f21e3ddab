/*
 * Sealed root of sharing payloads, so `when` checks over its subclasses stay exhaustive.
 */
package app.sharing

sealed class SharingData
