/*
 * Singleton SharingData that SharingDataHolder starts with and resets to.
 */
package app.sharing

object EmptySharingData : SharingData()
