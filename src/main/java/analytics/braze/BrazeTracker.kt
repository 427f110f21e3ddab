/*
 * Mirrors user attributes and events to Braze. Attribute writes are stored in a DataStore first.
 * putString, putStringList and putBoolean all go through putValue, which forwards to the Braze
 * user only when the stored value changes. Construction sets up Braze activity tracking and
 * push-token registration. changeUser switches the Braze external id, waiting for the user to load
 * when needed.
 */
package analytics.braze

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.di.data.BrazeInitializer
import app.di.data.BrazeProvider
import logging.Logger
import javax.inject.Provider
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.BrazeUser
import com.braze.events.IValueCallback
import com.braze.models.outgoing.BrazeProperties
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * firebaseProvider is used only during construction, so it is not kept as a property.
 */
class BrazeTracker(
    firebaseProvider: Provider<FirebaseMessaging>,
    private val application: Application,
    private val brazeProvider: BrazeProvider,
    private val dataStore: DataStore<Preferences>
) {
    init {
        application.registerActivityLifecycleCallbacks(
            BrazeActivityLifecycleCallbackListener(true, true)
        )
        // The token arrives asynchronously, and there is only a success listener, so a failed
        // fetch registers no push token.
        firebaseProvider.get().token.addOnSuccessListener {
            registerPushToken(it)
        }
        y0.a_2.a_5.b(BrazeInitializer())
    }

    /**
     * Each call asks brazeProvider for the Braze instance with the application context; this class
     * keeps no reference to it.
     */
    private fun registerPushToken(it: String) = brazeProvider.get(application).registerPushToken(it)

    suspend fun clear() {
        // Wipes every stored attribute, so the next put for any key counts as a change and is sent
        // to Braze again.
        dataStore.edit { it.clear() }
    }

    suspend fun <T> putValue(dataStoreKey: Preferences.Key<T>, value: T) {
        dataStore.edit { preferences ->
            val oldValue = preferences[dataStoreKey]
            if (oldValue != value) {
                preferences[dataStoreKey] = value
                // The DataStore key name doubles as the Braze attribute name.
                setCustomAttribute(dataStoreKey.name, value)
            }
        }
    }

    suspend fun putString(key: String, value: String) {
        putValue(stringPreferencesKey(key), value)
    }

    @Suppress("UNUSED")
    suspend fun putStringList(key: String, values: List<String>) {
        // joinToString separates items with ", ", so listOf("a", "b") is stored and sent as the
        // single string "a, b".
        putValue(stringPreferencesKey(key), values.joinToString())
    }

    @Suppress("UNUSED")
    suspend fun putBoolean(key: String, value: Boolean) {
        putValue(booleanPreferencesKey(key), value)
    }

    fun logEvent(event: BrazeEvent) {
        val braze = brazeProvider.get(application)
        // Properties are attached only when extras exist; an empty map logs the bare event name.
        if (event.extras.isNotEmpty()) {
            braze.logCustomEvent(event.name, BrazeProperties(event.extras))
        } else {
            braze.logCustomEvent(event.name)
        }
    }

    private fun setCustomAttribute(key: String, attribute: Any?) {
        val braze = brazeProvider.get(application)
        val currentUser = braze.currentUser
        // currentUser is null until Braze has loaded the user, and the callback then applies the
        // attribute later. On onError the value stays stored locally but is not sent, and a later
        // put of the same value will not resend it.
        if (currentUser != null) {
            Logger.withTag(TAG).info("update customAttribute($key,$attribute)")
            currentUser.setCustomAttribute(key, attribute)
        } else {
            braze.getCurrentUser(object : IValueCallback<BrazeUser> {
                override fun onSuccess(value: BrazeUser) {
                    Logger.withTag(TAG).info("update customAttribute($key,$attribute)")
                    value.setCustomAttribute(key, attribute)
                }

                override fun onError() {
                    Logger.withTag(TAG).error("Failed to get braze user for updating")
                }
            })
        }
    }

    @Suppress("unused")
    suspend fun changeUser(userId: String): Boolean {
        val braze = brazeProvider.get(application)
        val currentUser = braze.currentUser
        if (currentUser != null) {
            // A matching id falls through to the final return false, so true means the user was
            // actually switched.
            if (currentUser.userId != userId) {
                Logger.withTag(TAG).info("Changed braze user to externalId: $userId")
                brazeProvider.get(application).changeUser(userId)
                return true
            }
        } else {
            // Suspends until the callback resumes: true on a switch, false when the id already
            // matches or the lookup fails.
            return suspendCoroutine { continuation ->
                braze.getCurrentUser(object : IValueCallback<BrazeUser> {
                    override fun onSuccess(value: BrazeUser) {
                        if (value.userId != userId) {
                            Logger.withTag(TAG).info("Changed braze user to externalId: $userId")
                            brazeProvider.get(application).changeUser(userId)
                            continuation.resume(true)
                        } else {
                            continuation.resume(false)
                        }
                    }

                    override fun onError() {
                        continuation.resume(false)
                        Logger.withTag(TAG).error("Failed to get braze user for updating")
                    }
                })
            }
        }
        return false
    }

    companion object {
        private const val TAG = "BrazeTracker"
    }
}
