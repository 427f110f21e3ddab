/*
 * Holds the fields every downloadable track option shares: id, bitrate, format, language, the
 * stream key it maps to, its current state and the action a caller requests. setAction checks a
 * requested action against the state, and each subclass must supply its own clone.
 */
package com.bitmovin.player.offline.options;

import com.bitmovin.player.IllegalOperationException;
import com.google.android.exoplayer2.offline.StreamKey;

/**
 * Parent for all other offline content options.
 */
public abstract class OfflineOptionEntry {
	
	public final String id;
	public final int bitrate;
	public final String mimeType;
	public final String language;
	public final String codecs;
    public StreamKey streamKey;
	// Excluded from serialization
    public transient OfflineOptionEntryAction action;
	public OfflineOptionEntryState state;
	
	public OfflineOptionEntry(String id, int bitrate, String mimeType, String codecs, String language, StreamKey streamKey, OfflineOptionEntryState state) {
		this.id = id;
		this.bitrate = bitrate;
		this.mimeType = mimeType;
		this.codecs = codecs;
		this.language = language;
        this.streamKey = streamKey;
		this.state = state;
	}
	
	public int getBitrate() {
		return bitrate;
	}
	
	public String getCodecs() {
		return codecs;
	}
	
	/**
	 * Returns the id of the stream.
	 *
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	
	public String getLanguage() {
		return language;
	}
	
	public String getMimeType() {
		return mimeType;
	}

    public OfflineOptionEntryAction getAction() {
        return action;
    }

    public StreamKey getStreamKey() {
        return streamKey;
    }

    public OfflineOptionEntryState getState() {
        return state;
    }

    /**
     * Clearing with null is accepted in any state; otherwise DELETE is refused for NOT_DOWNLOADED
     * and DELETING, and DOWNLOAD is refused for DOWNLOADED and DOWNLOADING. For example, a
     * DOWNLOADED entry accepts DELETE but throws on DOWNLOAD, and the earlier action is then kept.
     */
    public void setAction(OfflineOptionEntryAction action) throws IllegalOperationException {
        // allow clearing the action
        if (action == null) {
            this.action = null;
            return;
        }

        // reject actions that conflict with the current state
        switch (this.state) {
            case FAILED:
                // can be downloaded again or deleted
                break;
            case NOT_DOWNLOADED:
                if (action == OfflineOptionEntryAction.DELETE)
                    throw new IllegalOperationException("It is not possible to delete an not downloaded asset");
                break;
            case DOWNLOADED:
                if (action == OfflineOptionEntryAction.DOWNLOAD)
                    throw new IllegalOperationException("It is not possible to download an already downloaded asset");
                break;
            case DOWNLOADING:
                if (action == OfflineOptionEntryAction.DOWNLOAD)
                    throw new IllegalOperationException("It is not possible to download an asset that is already being downloaded");
                break;
            case DELETING:
                if (action == OfflineOptionEntryAction.DELETE)
                    throw new IllegalOperationException("It is not possible to delete an asset that is already being deleted");
                break;
            // SUSPENDED reaches this branch, so both actions are accepted for a suspended entry,
            // as they are for FAILED.
            default:
                break;
        }

        this.action = action;
    }

	/**
	 * Abstract so each subclass returns a copy of its own type; callers of this declaration must
	 * cast the Object result.
	 */
	@Override
	public abstract Object clone();
}
