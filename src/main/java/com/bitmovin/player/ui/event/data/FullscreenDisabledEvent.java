/*
 * Event that carries no data of its own, so only its type tells it apart.
 */
package com.bitmovin.player.ui.event.data;

import com.bitmovin.player.api.event.data.BitmovinPlayerEvent;

public class FullscreenDisabledEvent extends BitmovinPlayerEvent {

    public FullscreenDisabledEvent() {
        super();
    }
}
