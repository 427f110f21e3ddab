package app.state

import app.epaper4.DocumentHolder
import app.epaper4.Document

/**
 * Indicates the work was done successfully with [issues].
 */
data class DatesSuccess(val dates: List<Document>, val issues: List<DocumentHolder>) {
    /**
     * Prints as Success(...) rather than with the class name.
     */
    override fun toString(): String = "Success(dates=$dates, issues=$issues)"
}
