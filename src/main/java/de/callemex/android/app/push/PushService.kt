/*
 * Receives Firebase Cloud Messaging callbacks. Each incoming message is first logged as a one-line
 * summary, then offered to the injected SessionStore. Only if the store returns false is the
 * message's data map passed to DefaultPushHandler. A token refresh with a non-blank token is
 * uploaded through PushRepository on the IO scheduler, and its success or failure is only logged.
 * The three lateinit fields are filled by injection and must be set before any callback runs.
 */
package de.callemex.android.app.push

import android.annotation.SuppressLint
import androidx.compose.runtime.internal.StabilityInferred
import com.google.firebase.messaging.RemoteMessage
import de.callemex.android.core.exception.TimberErrorException
import javax.inject.Inject
import logging.Logger
import app.di.data.SessionStore
import app.push.DefaultPushHandler
import app.push.PushMessagingService
import push.PushRepository
import schedulers.SchedulerProvider

@StabilityInferred(parameters = 0)
class PushService : PushMessagingService() {

    @Inject
    lateinit var pushUtils: DefaultPushHandler

    @Inject
    lateinit var repository: PushRepository

    @Inject
    lateinit var brazeRemoteMessageHandler: SessionStore

    // Builds a textual description of the message and logs it
    fun logRemoteMessage(remoteMessage: RemoteMessage?) {
        // A null message is only logged as an error and no summary is built.
        when {
            remoteMessage == null -> Logger.error("RemoteMessage or Data should not be null")
            else -> {
                with(StringBuilder()) {
                    append("{")
                    run {
                        append("from= ${remoteMessage.from};")
                        append("to= ${remoteMessage.to};")
                        // Title, body and click action are added only when the message carries a
                        // notification payload, while from, to, the data map and the collapse key
                        // are always appended.
                        if (null != remoteMessage.notification) {
                            append("notification.title=${remoteMessage.notification?.title};")
                            append("notification.body=${remoteMessage.notification?.body};")
                            append("notification.clickAction=${remoteMessage.notification?.clickAction};")
                        }
                        append("data=${remoteMessage.data}")
                        append("collapseKey").append(remoteMessage.collapseKey)
                    }
                    // Inside with, this is the StringBuilder, so its accumulated text is what gets
                    // logged.
                    Logger.info("Firebase RemoteMessage($this)")
                }
            }
        }
    }

    override fun onDeletedMessages() {
        super.onDeletedMessages()
        Logger.info("Firebase onDeleteMessages()")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.info("Firebase onMessageReceived()")
        logRemoteMessage(remoteMessage = remoteMessage)

        // A true result means the message was consumed by the store. On false, only
        // remoteMessage.data reaches createPushMessage, so notification-payload fields are not
        // passed on.
        if (!brazeRemoteMessageHandler.handleRemoteMessage(this, remoteMessage)) {

            Logger.debug("Legacy: Remote message forwarded to PushUtils. ")
            pushUtils.createPushMessage(remoteMessage.data)
        } else {
            Logger.debug("Remote message taken care off by Braze. ")
        }
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is discarded, so
     * nothing keeps or disposes the upload once it starts.
     */
    @SuppressLint("CheckResult")
    override fun onNewToken(token: String) {
        Logger.info("Firebase token refresh ($token)")

        when {
            // Empty or whitespace-only tokens are rejected without calling the repository.
            token.isBlank() -> Logger.error("Firebase token should not be null or blank")
            else -> {
                // Failures are wrapped in a TimberErrorException carrying the original throwable
                // and then logged, with no retry.
                repository
                    .registerToken(token = token)
                    .subscribeOn(SchedulerProvider.io())
                    .subscribe(
                        { Logger.debug("Firebase push registration successful with backend") },
                        { error ->
                            Logger.error(
                                TimberErrorException.CacheErrorBuilder()
                                    .addCodeOffset31()
                                    .setLogMessage("Failed to upload new token")
                                    .setThrowable(error)
                                    .build()
                            )
                        }
                    )
            }
        }
    }
}
