/*
 * Makes sure the device's Firebase Cloud Messaging token is registered with the backend through
 * PushRepository. registerToken checks the stored registered flag. When that flag is false,
 * retryTokenRegistration fetches the current token asynchronously and handleToken passes it to the
 * repository. Errors at each step are only logged, and the Rx subscriptions are not kept, with
 * CheckResult suppressed for them.
 */
package app.push

import android.annotation.SuppressLint

import androidx.annotation.VisibleForTesting

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging

import io.reactivex.android.schedulers.AndroidSchedulers

import logging.Logger

import push.PushRepository

import schedulers.SchedulerProvider

@SuppressLint("CheckResult")
class FirebaseTokenRegistrar(private val pushRepository: PushRepository) {

    fun registerToken(){
        pushRepository.observeTokenRegistered()
                .subscribe(
                        { onTokenRegistrationChecked(it) },
                        { throwable -> Logger.errorConsumer.accept(throwable) }
                )
    }

    private fun onTokenRegistrationChecked(tokenRegistered: Boolean) {
        if (!tokenRegistered) {
            retryTokenRegistration()
        } else {
            Logger.errorConsumer.info("FirebaseInstanceId token already registered")
        }
    }

    /**
     * Skips the registered check, so calling it directly always starts a token fetch.
     */
    fun retryTokenRegistration() {
        Logger.errorConsumer.info("retry the attempt to register the FirebaseInstanceId token")
        FirebaseMessaging.getInstance().token.addOnCompleteListener(::onTokenFetched)
    }

    private fun onTokenFetched(task: Task<String>) {
        handleToken(task)
    }

    @VisibleForTesting
    fun handleToken(task: Task<String>) {
        // A failed fetch, or a null or blank token, ends here without calling the repository.
        // Nothing is retried until registerToken or retryTokenRegistration runs again.
        if (!task.isSuccessful) {
            Logger.errorConsumer.error("Firebase.getInstance() failed: " + task.exception + " ")
            return
        }
        val token = task.result ?: ""
        if (token.isBlank()) {
            Logger.errorConsumer.error("FirebaseInstanceId should not be blank")
            return
        }
        // Registration runs on the IO scheduler and its result is delivered on the main thread;
        // the Boolean result only triggers a success log.
        pushRepository.registerToken(token)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ logRegistrationSuccess(it) },
                        { throwable -> Logger.errorConsumer.accept(throwable) })
    }

    private fun logRegistrationSuccess(accepted: Boolean) {
        Logger.errorConsumer.info("FirebaseInstanceId successfully registered")
    }
}
