/*
 * Keeps one mutable SharingData value that starts as EmptySharingData, is replaced by setState and
 * is cleared by reset.
 */
package app.sharing

/**
 * Holds the current sharing data.
 */
class SharingDataHolder {

    @JvmField
    var state: SharingData = EmptySharingData

    fun reset() {
        state = EmptySharingData
    }

    fun setState(currentData: SharingData) {
        state = currentData
    }
}
