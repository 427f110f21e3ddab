/*
 * Declares a Store that also exposes a SourceState through its state property.
 */
package com.bitmovin.player.state

internal interface SourceStateHolder : Store {
    val state: SourceState
}
