/*
 * One shared TimedEvent object; its timestamp is fixed when the object initializes.
 */
package com.bitmovin.player.events

sealed class StatelessEvent : TimedEvent() {
    object StatelessEventInstance : StatelessEvent()
}
