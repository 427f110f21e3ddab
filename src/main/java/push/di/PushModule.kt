/*
 * Builds the push objects by hand as a chain of factory methods. The Room database yields the DAO,
 * and the DAO feeds the topic repository. That repository backs both the topic use case and the
 * push repository. createPushClient needs an already built topic repository, so callers must
 * create the topic objects first.
 */
package push.di

import analytics.braze.BrazeTracker
import android.app.Application
import android.content.SharedPreferences
import androidx.room.Room
import app.dispatch.DispatcherProvider
import app.dispatch.ScopeProvider
import com.google.gson.Gson
import de.callemex.android.push.topic.PushTopicDatabase
import network2.NetworkManager
import push.PushDataRepository
import push.PushRepository
import push.PushStoreFactory
import push.topic.PushTopicDao
import push.topic.PushTopicRepository
import push.topic.PushTopicRepositoryImpl
import push.topic.PushTopicUseCase
import push.topic.PushTopicUseCaseImpl

class PushModule {

    fun createPushClient(
        pushUrl: String,
        pushClient: String,
        networkManager: NetworkManager,
        preferences: SharedPreferences,
        gson: Gson,
        basicAuth: String,
        dispatcherProvider: DispatcherProvider,
        pushTopicRepository: PushTopicRepository,
        scopeProvider: ScopeProvider
    ): PushRepository {
        // The store factory gets the endpoint, client name, credentials, network and preference
        // dependencies. The repository gets that factory plus the shared topic repository.
        val pushStoreFactory =
            PushStoreFactory(
                pushUrl,
                pushClient,
                networkManager,
                preferences,
                gson,
                basicAuth,
                dispatcherProvider
            )
        return PushDataRepository(pushStoreFactory, pushTopicRepository, scopeProvider)
    }

    fun providePushTopicDao(pushTopicDatabase: PushTopicDatabase): PushTopicDao {
        return pushTopicDatabase.getDao()
    }

    fun providePushTopicDatabase(application: Application): PushTopicDatabase {
        // Each call builds a new database object over the same database name, so keeping a single
        // shared instance is up to the caller.
        return Room.databaseBuilder(application, PushTopicDatabase::class.java, "PushTopicDatabase")
            .build()
    }

    fun providePushTopicRepository(
        pushTopicDao: PushTopicDao,
        tracker: BrazeTracker,
        dispatcherProvider: DispatcherProvider
    ): PushTopicRepository {
        return PushTopicRepositoryImpl(pushTopicDao, tracker, dispatcherProvider)
    }

    fun providePushTopicService(pushTopicRepository: PushTopicRepository): PushTopicUseCase {
        return PushTopicUseCaseImpl(pushTopicRepository)
    }
}
