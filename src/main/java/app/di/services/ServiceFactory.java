package app.di.services;

import app.util2.SharedPreferencesWrapper;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.location.WeatherSource;
import network2.NetworkManager;

public final class ServiceFactory implements Provider<WeatherSource> {
  /**
   * All inputs are passed straight to createWeatherRepository; checkNotNull wraps its result.
   */
  public static WeatherSource proxyProvideService(WeatherRepositoryFactory weatherRepositoryFactory,
      NetworkManager networkManager, com.google.gson.Gson gson, SharedPreferencesWrapper sharedPreferencesWrapper) {
    return Preconditions.checkNotNull(weatherRepositoryFactory.createWeatherRepository(networkManager, gson, sharedPreferencesWrapper));
  }
}
