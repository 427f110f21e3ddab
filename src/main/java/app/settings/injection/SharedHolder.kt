package app.settings.injection

import app.tracking.SharedState

/**
 * A single instance, created once when this file's class loads; openPushFragment dispatches this
 * same object.
 */
val shared: SharedState = SharedState()
