/*
 * Marker interface with no members, used as the type of a message's data payload.
 */
package com.bitmovin.player.cast.data;

public interface RemoteControlData {
}
