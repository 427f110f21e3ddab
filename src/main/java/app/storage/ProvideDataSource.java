/*
 * Dagger factory for the region repository. Unlike the AppModule factories, it holds a specific
 * EPaperModule instance and calls the provider method on that object. Each get() fetches a
 * DispatcherProvider and an Application from their providers and passes them to the static
 * provide.
 */
package app.storage;

import android.app.Application;

import app.dispatch.DispatcherProvider;
import app.epaper3.RegionRepository;

/**
 * Uses the given EPaperModule instance rather than a static module; the result passes dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class ProvideDataSource implements dagger.internal.Factory<RegionRepository> {
  private final EPaperModule instance;
  private final javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider;
  private final javax.inject.Provider<Application> applicationProvider;

  public ProvideDataSource(EPaperModule instance, javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider, javax.inject.Provider<Application> applicationProvider) {
    this.instance = instance;
    this.dispatcherProviderProvider = dispatcherProviderProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RegionRepository get() {
    return provide(instance, dispatcherProviderProvider.get(), applicationProvider.get());
  }

  public static RegionRepository provide(
      EPaperModule instance, DispatcherProvider dispatcherProvider, Application application) {
    // The module call's result is null-checked here; a null throws instead of reaching callers.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDataSource(dispatcherProvider, application));
  }
}
