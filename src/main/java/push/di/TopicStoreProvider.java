package push.di;

import analytics.braze.BrazeTracker;

import app.dispatch.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import push.topic.PushTopicDao;
import push.topic.PushTopicRepository;

public final class TopicStoreProvider implements Factory<PushTopicRepository> {
  /**
   * Has the module combine the DAO, tracker and dispatcher. Nothing is cached here, so every call
   * delegates again.
   */
  public static PushTopicRepository provideTopicStore(PushModule module, PushTopicDao dao,
      BrazeTracker brazeTracker, DispatcherProvider uiContext) {
    return Preconditions.checkNotNull(module.providePushTopicRepository(dao, brazeTracker, uiContext));
  }
}
