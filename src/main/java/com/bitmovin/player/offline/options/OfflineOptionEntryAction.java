package com.bitmovin.player.offline.options;

/**
 * Possible actions for an OfflineOptionEntry.
 */
public enum OfflineOptionEntryAction {
	/**
	 * Download the entry.
	 */
	DOWNLOAD,
	
	/**
	 * Delete the downloaded entry.
	 */
	DELETE;
}
