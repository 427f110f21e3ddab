package app.di.data

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import analytics.braze.BrazeTracker
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Provider

/**
 * Makes the Braze tracker, with the values it last sent kept in their own preferences store, and
 * the store that hands Braze's push messages to Braze.
 */
class DataComponent {

    fun createTracker(context: Application): BrazeTracker = BrazeTracker(
        Provider { FirebaseMessaging.getInstance() },
        context,
        BrazeProvider(),
        context.brazeDataStore
    )

    fun createSession(): SessionStore = SessionStore()
}

private val Context.brazeDataStore: DataStore<Preferences> by preferencesDataStore(name = "braze_attributes")
