/*
 * Wraps the Tealium library for the app. initialize creates an instance under the name
 * tealium_instance for the given profile and attaches the app's remote command. Each track method
 * logs its call and sends the event's parameters to the instance looked up by that name, so
 * initialize must come before any tracking.
 */
package tealium

import android.app.Application
import logging.Logger
import app.remotecommand.AppRemoteCommand
import app.tracking3.TrackingEvent
import com.tealium.library.Tealium

class TealiumDelegation(
    val application: Application,
    val profileName: String,
    val debug: Boolean
) {
    fun initialize() {
        // A true debug flag reports to the dev environment, false to prod.
        val env: String = if (debug) "dev" else "prod"
        Tealium.createInstance(
            "tealium_instance",
            Tealium.Config.create(application, "your-tealium-account", profileName, env)
        ).addRemoteCommand(AppRemoteCommand(application))
        Logger.log("Tealium has been initialized: [ProfileName: $profileName, Env: $env]")
    }

    fun trackEvent(title: String, dataLayer: TrackingEvent) {
        Logger.log("TealiumTracker: track $title datalayer: $dataLayer")
        Tealium.getInstance("tealium_instance").trackEvent(title, dataLayer.parameters)
    }

    fun trackEventType(type: String, title: String, dataLayer: TrackingEvent) {
        Logger.log("TealiumTracker: track type: $type, $title, datalayer: $dataLayer")
        Tealium.getInstance("tealium_instance").trackEventType(type, title, dataLayer.parameters)
    }

    fun trackView(title: String, dataLayer: TrackingEvent) {
        Logger.log("TealiumTracker: track $title datalayer: $dataLayer")
        Tealium.getInstance("tealium_instance").trackView(title, dataLayer.parameters)
    }
}
