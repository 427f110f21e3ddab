package push.di;

import de.callemex.android.push.topic.PushTopicDatabase;

import factory.Factory;
import factory.Providers;

import push.topic.PushTopicDao;

public final class TopicRepositoryProvider implements Factory<PushTopicDao> {
  /**
   * Gets the topic DAO from the given database through the module.
   */
  public static PushTopicDao provideTopicRepository(PushModule module, PushTopicDatabase db) {
    return Providers.checkNotNull(module.providePushTopicDao(db));
  }
}
