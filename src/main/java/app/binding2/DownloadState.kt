/*
 * Names the states a download can take, such as queued or interrupted.
 */
package app.binding2

enum class DownloadState {
    DOWNLOADING, QUEUED, COMPLETED, WEAK, INTERRUPTED
}
