package state

/**
 * Indicates the regions of the kiosk could not be loaded; [error] tells why.
 */
data class DistinctIssuesFailure(val error: Throwable) {
    /**
     * Prints as Failure(...), like the success states print as Success(...).
     */
    override fun toString(): String = "Failure(error=$error)"
}
