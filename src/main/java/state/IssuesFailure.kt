package state

/**
 * Indicates the issues of a region could not be loaded; [error] tells why.
 */
data class IssuesFailure(val error: Throwable) {
    /**
     * Prints as Failure(...), like the success states print as Success(...).
     */
    override fun toString(): String = "Failure(error=$error)"
}
