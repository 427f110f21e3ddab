/*
 * Creates a fresh SharingDataHolder on each call, so holders share no state.
 */
package app.sharing

class SharingDataHolderFactory {

    fun create(): SharingDataHolder = SharingDataHolder()
}
