package app.remotecommand

import android.app.Application
import com.tealium.remotecommands.RemoteCommand

/**
 * The app's remote command, registered with the Tealium instance so the tag layer can address
 * the app.
 */
class AppRemoteCommand(
    private val application: Application
) : RemoteCommand("app", "Commands for the app")
