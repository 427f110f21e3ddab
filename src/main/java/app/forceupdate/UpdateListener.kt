package app.forceupdate

/**
 * Implemented by classes that display prompts to the user to upgrade their version of the app.
 */
interface UpdateListener {
    /**
     * Called when the user asks to write to the support.
     */
    fun clickOnSupportMail()

    /**
     * Called when the user dismisses a force upgrade prompt.
     */
    fun onDismiss()
}
