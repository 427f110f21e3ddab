package analytics.daltalix;

/**
 * Outcome of preparing the data of an event.
 */
public enum ProcessingResult {
    /**
     * Three outcomes; the INVALID_ values separate precondition data from processing data.
     */
    SUCCESS,
    INVALID_PRECONDITION_DATA,
    INVALID_PROCESSING_DATA
}
