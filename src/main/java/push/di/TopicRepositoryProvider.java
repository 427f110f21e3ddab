/*
 * Supplies the PushTopicDao. It takes the PushTopicDatabase from its provider, such as
 * PushTopicDatabaseProvider, and has the PushModule return the DAO through providePushTopicDao,
 * rejecting null. TopicStoreProvider takes a DAO of this type.
 */
package push.di;

import de.callemex.android.push.topic.PushTopicDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import push.topic.PushTopicDao;

public final class TopicRepositoryProvider implements Factory<PushTopicDao> {
  private final PushModule module;
  private final javax.inject.Provider<PushTopicDatabase> dbProvider;

  public TopicRepositoryProvider(PushModule module, javax.inject.Provider<PushTopicDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public PushTopicDao get() {
    return provideTopicRepository(module, dbProvider.get());
  }

  public static PushTopicDao provideTopicRepository(PushModule module, PushTopicDatabase db) {
    return Preconditions.checkNotNull(module.providePushTopicDao(db));
  }
}
