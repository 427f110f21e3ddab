/*
 * Carries the outcome of one load, either success with optional data or failure with its error.
 */
package app.binding

import app.solmelor.SolmeLorData
import app.solmelor.SolmeLorResult

internal class SolmeLorDataState(
    private val success: Boolean = true,
    override val data: SolmeLorData? = null,
    override val error: Throwable? = null
) : SolmeLorResult {

    /**
     * Failure form: success is false and data stays null.
     */
    constructor(throwable: Throwable) : this(false, null, throwable)

    override val isSuccess: Boolean get() {
        return success
    }
}
