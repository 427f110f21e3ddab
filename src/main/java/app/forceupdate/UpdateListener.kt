package app.forceupdate

/**
 * Implemented by classes that display prompts to the user to upgrade their version of the app.
 */
interface UpdateListener {
    /**
     * Called when a forced upgrade should be communicated to the user.
     */
    fun onForceUpdate()

    /**
     * Called when the user dismisses a force upgrade prompt.
     */
    fun onDismiss()
}
