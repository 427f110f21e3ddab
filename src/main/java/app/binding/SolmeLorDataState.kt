package app.binding

import teaser.MeinVereinData
import app.solmelor.SolmeLorResult

/**
 * The defaults describe a success; the Throwable constructor sets success to false and leaves data
 * null.
 */
internal class SolmeLorDataState(
    private val success: Boolean = true,
    private val data: MeinVereinData? = null,
    private val error: Throwable? = null
) : SolmeLorResult {

    constructor(throwable: Throwable) : this(false, null, throwable)

    override fun isSuccess(): Boolean {
        return success
    }

    override fun getData(): MeinVereinData? {
        return data
    }

    override fun getError(): Throwable? {
        return error
    }
}
