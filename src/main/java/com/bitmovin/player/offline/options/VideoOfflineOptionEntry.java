package com.bitmovin.player.offline.options;

import com.google.android.exoplayer2.offline.StreamKey;

/**
 * An entry for the available offline content options for a video track.
 */
public class VideoOfflineOptionEntry extends OfflineOptionEntry {
	
	/**
	 * Width, height and frame rate are stored as given, with no check for zero or negative values.
	 */
	public final int width;
	public final int height;
	public final float frameRate;
	
	public VideoOfflineOptionEntry(String id, int bitrate, String mimeType, String codecs, String language, int width, int height, float frameRate, StreamKey streamKey, OfflineOptionEntryState state) {
		super(id, bitrate, mimeType, codecs, language, streamKey, state);
		this.width = width;
		this.height = height;
		this.frameRate = frameRate;
	}
	
	/**
	 * Returns the video frame rate.
	 */
	public float getFrameRate() {
		return frameRate;
	}
	
	/**
	 * Returns the video height.
	 */
	public int getHeight() {
		return height;
	}
	
	/**
	 * Returns the video width.
	 */
	public int getWidth() {
		return width;
	}

    @Override
    public VideoOfflineOptionEntry clone() {
        // Rebuilds the entry from its getters, so action is reset to null and the StreamKey
        // reference is shared with the original.
        return new VideoOfflineOptionEntry(
                getId(),
                getBitrate(),
                getMimeType(),
                getCodecs(),
                getLanguage(),
                getWidth(),
                getHeight(),
                getFrameRate(),
                getStreamKey(),
                getState()
        );
    }
}
