package app.state

import app.epaper4.Region

/**
 * Indicates the work was done successfully.
 */
data class RegionsSuccess(val regions: List<Region>) {
    /**
     * Prints as Success(...); the text alone does not tell which success state this is.
     */
    override fun toString(): String = "Success(regions=$regions)"
}
