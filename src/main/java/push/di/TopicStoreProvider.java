/*
 * Supplies the PushTopicRepository. get() resolves the PushTopicDao, a BrazeTracker and a
 * DispatcherProvider, and the stored PushModule builds the repository from them, rejecting null.
 * It sits between TopicRepositoryProvider, which yields the DAO, and SubscriptionProvider and
 * SettingsProvider, which both take a PushTopicRepository.
 */
package push.di;

import analytics.braze.BrazeTracker;

import app.dispatch.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import push.topic.PushTopicDao;
import push.topic.PushTopicRepository;

public final class TopicStoreProvider implements Factory<PushTopicRepository> {
  private final PushModule module;
  private final javax.inject.Provider<PushTopicDao> daoProvider;
  private final javax.inject.Provider<BrazeTracker> brazeTrackerProvider;
  private final javax.inject.Provider<DispatcherProvider> uiContextProvider;

  public TopicStoreProvider(PushModule module, javax.inject.Provider<PushTopicDao> daoProvider, javax.inject.Provider<BrazeTracker> brazeTrackerProvider, javax.inject.Provider<DispatcherProvider> uiContextProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
    this.brazeTrackerProvider = brazeTrackerProvider;
    this.uiContextProvider = uiContextProvider;
  }

  @Override
  public PushTopicRepository get() {
    // The providers are queried in argument order, left to right, on each call.
    return provideTopicStore(module, daoProvider.get(), brazeTrackerProvider.get(), uiContextProvider.get());
  }

  public static PushTopicRepository provideTopicStore(PushModule module, PushTopicDao dao,
      BrazeTracker brazeTracker, DispatcherProvider uiContext) {
    return Preconditions.checkNotNull(module.providePushTopicRepository(dao, brazeTracker, uiContext));
  }
}
