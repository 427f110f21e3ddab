/*
 * Provides a WeatherSource by asking the held WeatherRepositoryFactory to build a repository from
 * a network manager, a Gson instance and a shared preferences wrapper. The static
 * proxyProvideService does the work and can also be called directly with instances already in
 * hand.
 */
package app.di.services;

import app.util2.SharedPreferencesWrapper;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.location.WeatherSource;
import network2.NetworkManager;

public final class ServiceFactory implements Provider<WeatherSource> {
  private final WeatherRepositoryFactory module;
  private final Provider<NetworkManager> networkManagerProvider;
  private final Provider<com.google.gson.Gson> gsonProvider;
  private final Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider;

  public ServiceFactory(WeatherRepositoryFactory module, Provider<NetworkManager> networkManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
    this.gsonProvider = gsonProvider;
    this.sharedPreferencesWrapperProvider = sharedPreferencesWrapperProvider;
  }

  @Override
  public WeatherSource get() {
    // Each dependency is pulled fresh from its provider on every get, so scoping depends on those
    // providers.
    return proxyProvideService(module, networkManagerProvider.get(), gsonProvider.get(), sharedPreferencesWrapperProvider.get());
  }

  public static WeatherSource proxyProvideService(WeatherRepositoryFactory weatherRepositoryFactory,
      NetworkManager networkManager, com.google.gson.Gson gson, SharedPreferencesWrapper sharedPreferencesWrapper) {
    // A null repository from the factory makes checkNotNull throw instead of returning null.
    return Preconditions.checkNotNull(weatherRepositoryFactory.createWeatherRepository(networkManager, gson, sharedPreferencesWrapper));
  }
}
