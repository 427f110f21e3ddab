package app.di.data

import android.content.Context
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Hands Firebase messages that Braze sent to Braze. Every other message is reported as unhandled,
 * so the app's own push handler shows it.
 */
class SessionStore {

    fun handleRemoteMessage(context: Context, remoteMessage: RemoteMessage): Boolean {
        return BrazeFirebaseMessagingService.handleBrazeRemoteMessage(context, remoteMessage)
    }
}
