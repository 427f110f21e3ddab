/*
 * Supplies the PushTopicUseCase. get() fetches the PushTopicRepository, which TopicStoreProvider
 * can produce, and the stored PushModule wraps it through providePushTopicService; a null result
 * raises an exception.
 */
package push.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import push.topic.PushTopicRepository;
import push.topic.PushTopicUseCase;

public final class SubscriptionProvider implements Factory<PushTopicUseCase> {
  private final PushModule module;
  private final javax.inject.Provider<PushTopicRepository> subscriptionDaoProvider;

  public SubscriptionProvider(PushModule module, javax.inject.Provider<PushTopicRepository> subscriptionDaoProvider) {
    this.module = module;
    this.subscriptionDaoProvider = subscriptionDaoProvider;
  }

  @Override
  public PushTopicUseCase get() {
    return provideSubscription(module, subscriptionDaoProvider.get());
  }

  public static PushTopicUseCase provideSubscription(PushModule module,
      PushTopicRepository subscriptionDao) {
    // Static so that a caller can pass its own repository without a provider.
    return Preconditions.checkNotNull(module.providePushTopicService(subscriptionDao));
  }
}
