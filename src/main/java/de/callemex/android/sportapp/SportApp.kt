package de.callemex.android.sportapp

import app.BaseApplication

class SportApp : BaseApplication() {

    /**
     * Runs only the BaseApplication setup; any app-specific setup belongs after the super call.
     */
    override fun initialize() {
        super.initialize()
    }

}
