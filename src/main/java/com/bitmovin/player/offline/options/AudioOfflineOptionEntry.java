/*
 * Describes one downloadable audio track, adding channel count and sample rate to the common
 * option fields, and can copy itself.
 */
package com.bitmovin.player.offline.options;

import com.google.android.exoplayer2.offline.StreamKey;

/**
 * An entry for the available offline content options for an audio track.
 */
public class AudioOfflineOptionEntry extends OfflineOptionEntry {
	
	public final int channelCount;
	public final int sampleRate;
	
	public AudioOfflineOptionEntry(String id, int bitrate, String mimeType, String codecs, String language, int channelCount, int sampleRate, StreamKey streamKey, OfflineOptionEntryState state) {
		super(id, bitrate, mimeType, codecs, language, streamKey, state);
		this.channelCount = channelCount;
		this.sampleRate = sampleRate;
	}
	
	public int getChannelCount() {
		return channelCount;
	}
	
	public int getSampleRate() {
		return sampleRate;
	}

    /**
     * Builds a new entry from every getter value; the stream key object is shared with the source,
     * and the action is not passed on, so the copy starts with none.
     */
    @Override
    public AudioOfflineOptionEntry clone() {
        return new AudioOfflineOptionEntry(
                getId(),
                getBitrate(),
                getMimeType(),
                getCodecs(),
                getLanguage(),
                getChannelCount(),
                getSampleRate(),
                getStreamKey(),
                getState()
        );
    }
}
