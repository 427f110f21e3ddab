/*
 * Describes the thumbnail track option, which carries only an id, stream key and state.
 */
package com.bitmovin.player.offline.options;

import com.google.android.exoplayer2.offline.StreamKey;

public class ThumbnailOfflineOptionEntry extends OfflineOptionEntry {
	
	public ThumbnailOfflineOptionEntry(String id, StreamKey streamKey, OfflineOptionEntryState state) {
		// Fills the unused fields with -1 for bitrate and null for mime type, codecs and language.
		super(id, -1, null, null, null, streamKey, state);
	}

    @Override
    public ThumbnailOfflineOptionEntry clone() {
        return new ThumbnailOfflineOptionEntry(
                getId(),
                getStreamKey(),
                getState()
        );
    }
}
