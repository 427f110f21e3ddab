/*
 * States a document's synchronisation can report.
 */
package app.document.sync;

public enum SyncState {
    UNKNOWN,
    CLEAN,
    DIRTY,
    SENDING_CHANGES,
    RECEIVING_CHANGES,
    INVALID
}
