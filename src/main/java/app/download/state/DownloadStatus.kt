/*
 * Closed root of all download states, so `when` expressions over it can be exhaustive.
 */
package app.download.state

sealed class DownloadStatus
