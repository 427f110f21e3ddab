package viewmodel

/**
 * Identification of the current loadState of the [StatefulViewModel]
 */
enum class LoadState {
    /**
     * StatefulViewModel starts at IDLE. On error it sets whatever failureReasonFor returns.
     */
    IDLE, LOADING, REFRESHING, FAILED_OFFLINE, FAILED_ONLINE, LOADED
}
