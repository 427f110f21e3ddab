/*
 * Results of TrackingManagerImpl.resolveAction, telling each setup method what to do.
 */
package app.tracking

internal enum class TrackerAction {
    INITIALIZE_AND_START,
    STOP,
    START,
}
