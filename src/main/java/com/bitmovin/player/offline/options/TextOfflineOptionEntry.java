/*
 * Describes one downloadable text track, carrying only the common option fields with no extra data
 * of its own.
 */
package com.bitmovin.player.offline.options;

import com.google.android.exoplayer2.offline.StreamKey;

/**
 * An entry for the available offline content options for a text track.
 */
public class TextOfflineOptionEntry extends OfflineOptionEntry {
	
	public TextOfflineOptionEntry(String id, int bitrate, String mimeType, String codecs, String language, StreamKey streamKey, OfflineOptionEntryState state) {
		super(id, bitrate, mimeType, codecs, language, streamKey, state);
	}

    /**
     * Rebuilds the entry from its getters; the stream key is shared with the source and the action
     * is left unset.
     */
    @Override
    public TextOfflineOptionEntry clone() {
        return new TextOfflineOptionEntry(
                getId(),
                getBitrate(),
                getMimeType(),
                getCodecs(),
                getLanguage(),
                getStreamKey(),
                getState()
        );
    }
}
