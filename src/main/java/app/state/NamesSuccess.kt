package app.state

import app.epaper4.Newspaper

/**
 * Indicates the work was done successfully.
 */
data class NamesSuccess(val names: List<String>, val newspapers: List<Newspaper>) {
    /**
     * Prints as Success(...), the same prefix the other success states use.
     */
    override fun toString(): String = "Success(names=$names, newspapers=$newspapers)"
}
