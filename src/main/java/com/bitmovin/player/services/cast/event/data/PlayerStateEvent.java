/*
 * Event payload wrapping a single PlayerState value, which Gson serializes under the key
 * "playerState" and the getter returns.
 */
package com.bitmovin.player.services.cast.event.data;

import com.bitmovin.player.api.event.data.BitmovinPlayerEvent;
import com.bitmovin.player.cast.PlayerState;
import com.google.gson.annotations.SerializedName;

public class PlayerStateEvent extends BitmovinPlayerEvent {
    @SerializedName("playerState")
    public PlayerState playerState;

    /**
     * A null state is stored as is.
     */
    public PlayerStateEvent(PlayerState playerState) {
        this.playerState = playerState;
    }

    public PlayerState getPlayerState() {
        return this.playerState;
    }
}
