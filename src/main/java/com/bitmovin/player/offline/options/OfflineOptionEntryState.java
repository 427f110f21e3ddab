package com.bitmovin.player.offline.options;

/**
 * Possible states for an OfflineOptionEntry.
 */
public enum OfflineOptionEntryState {
	/**
	 * The entry is downloaded.
	 */
	DOWNLOADED,
	/**
	 * An entry which is in the process to be downloaded.
	 */
	DOWNLOADING,
	/**
	 * An entry which is about to be deleted.
	 */
	DELETING,
	/**
	 * State if a download has been suspended.
	 */
	SUSPENDED,
	/**
	 * The entry is not downloaded.
	 */
	NOT_DOWNLOADED,
	/**
	 * The download failed.
	 */
	FAILED;
}
