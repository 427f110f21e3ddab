/*
 * Dagger factory for a DataStore of EPaperUserPreferences. It keeps one EPaperModule instance, and
 * on each get() it fetches an Application and a Gson from their providers before delegating to the
 * static provide.
 */
package app.storage;

import android.app.Application;

import androidx.datastore.core.DataStore;

import app.epaper4.EPaperUserPreferences;

import com.google.gson.Gson;

/**
 * Uses the given EPaperModule instance and Gson object; the store passes dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class ProvideDataStore implements dagger.internal.Factory<DataStore<EPaperUserPreferences>> {
  /**
   * The module is given directly, not through a Provider, so every get() calls the same module
   * object.
   */
  private final EPaperModule instance;
  private final javax.inject.Provider<Application> applicationProvider;
  private final javax.inject.Provider<Gson> gsonProvider;

  public ProvideDataStore(EPaperModule instance, javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<Gson> gsonProvider) {
    this.instance = instance;
    this.applicationProvider = applicationProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public DataStore<EPaperUserPreferences> get() {
    return provide(instance, applicationProvider.get(), gsonProvider.get());
  }

  public static DataStore<EPaperUserPreferences> provide(EPaperModule instance,
      Application application, Gson gson) {
    // A null store from the module throws here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePreferencesDataStore(application, gson));
  }
}
