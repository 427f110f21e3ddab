/*
 * An Application subclass that only delegates initialize to the App base class. It is open so it
 * can be extended.
 */
package de.callemex.android.sportapp

import app.injection.App

open class SportApp : App() {

    override fun initialize() {
        super.initialize()
    }

}
