/*
 * Dagger factory for DeviceIdProvider: get() takes a Context from the wrapped provider and hands
 * it to provide(), which builds the instance.
 */
package app.device;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdvertisingIdProviderFactory implements Factory<DeviceIdProvider> {
  public final Provider<Context> contextProvider;

  public AdvertisingIdProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceIdProvider get() {
    // Nothing is cached here, so every call yields a fresh DeviceIdProvider.
    return provide(contextProvider.get());
  }

  public static AdvertisingIdProviderFactory create(Provider<Context> contextProvider) {
    return new AdvertisingIdProviderFactory(contextProvider);
  }

  public static DeviceIdProvider provide(Context context) {
    return new DeviceIdProvider(context);
  }
}
