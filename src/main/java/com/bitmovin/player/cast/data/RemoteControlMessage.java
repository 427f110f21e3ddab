/*
 * Pairs an integer message type with a data payload, and Gson maps the two fields to the JSON keys
 * type and data.
 */
package com.bitmovin.player.cast.data;

import com.google.gson.annotations.SerializedName;

public class RemoteControlMessage {
    /**
     * These are the known type values, but the constructor takes any int and does not check it
     * against them.
     */
    public static final int SOURCE_SETUP = 0;
    public static final int PLAYER_API_METHODCALL = 1;
    public static final int CUSTOM_DATA = 2;

    @SerializedName("type")
    public int type;
    @SerializedName("data")
    public RemoteControlData data;


    public RemoteControlMessage(int type, RemoteControlData data) {
        this.type = type;
        this.data = data;

    }

    public RemoteControlData getData() {
        return data;
    }

    public int getType() {
        return type;
    }
}
