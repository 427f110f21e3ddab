/*
 * Builds SubscriptionProcessableTypeAdapterFactory for Dagger: get() takes an ApiInfoInMemoryCache
 * from the injected provider and passes it to newInstance, which calls the constructor directly.
 */
package de.callemex.android.data.remote.typeadapter;

import apiinfo.ApiInfoInMemoryCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionProcessableTypeAdapterFactory_Factory implements Factory<SubscriptionProcessableTypeAdapterFactory> {
  /**
   * Must be assigned before get() runs, because get() dereferences it without a null check.
   */
  public Provider<ApiInfoInMemoryCache> appInfoDataSourceProvider;

  @Override
  public SubscriptionProcessableTypeAdapterFactory get() {
    // Asks the provider for a fresh value on every call, so each get() builds a new factory.
    return newInstance(appInfoDataSourceProvider.get());
  }

  /**
   * Proxies {@link SubscriptionProcessableTypeAdapterFactory#SubscriptionProcessableTypeAdapterFactory}.
   */
  public static SubscriptionProcessableTypeAdapterFactory newInstance(
      ApiInfoInMemoryCache appInfoDataSource) {
    return new SubscriptionProcessableTypeAdapterFactory(appInfoDataSource);
  }
}
