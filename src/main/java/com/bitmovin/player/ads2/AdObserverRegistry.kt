/*
 * Holds a replaceable observer list. Adding an observer assigns a new list with the observer
 * appended.
 */
package com.bitmovin.player.ads2

internal interface AdObserverRegistry {
    var observers: List<AdViewGroupObserver>

    fun addObserver(observer: AdViewGroupObserver) {
        observers += observer
    }
}
