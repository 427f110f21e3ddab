package com.bitmovin.player.api.event.data;

import com.bitmovin.player.config.track.AudioTrack;
import com.google.gson.annotations.SerializedName;

/**
 * This event is fired when the active audio track is changed.
 */
public class AudioChangedEvent extends BitmovinPlayerEvent {

    /**
     * Written and read under "sourceAudio", not the field name; JSON consumers depend on this key.
     */
    @SerializedName("sourceAudio")
    public AudioTrack oldAudioTrack;

    /**
     * Serialized as "targetAudio"; keep the two keys paired with old and new.
     */
    @SerializedName("targetAudio")
    public AudioTrack newAudioTrack;

    public AudioChangedEvent(AudioTrack oldAudioTrack, AudioTrack newAudioTrack) {
        this.oldAudioTrack = oldAudioTrack;
        this.newAudioTrack = newAudioTrack;
    }

    /**
     * The new audio track.
     */
    public AudioTrack getNewAudioTrack() {
        return newAudioTrack;
    }

    /**
     * The previous audio track.
     */
    public AudioTrack getOldAudioTrack() {
        return oldAudioTrack;
    }
}
