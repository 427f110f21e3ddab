package viewmodel

/**
 * Standard loading interface.
 */
interface Loadable {
    /**
     * Starts loading the data.
     */
    fun load()
}
