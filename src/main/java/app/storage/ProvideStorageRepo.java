/*
 * Dagger factory for EPaperPreferences that keeps one EPaperModule instance and a DataStore
 * provider. Each get() fetches the store and then delegates to the static provide, so whether a
 * store is shared depends on that provider, not on this class.
 */
package app.storage;

import androidx.datastore.core.DataStore;

import app.epaper3.EPaperPreferences;
import app.epaper4.EPaperUserPreferences;

/**
 * The repository is built over the given DataStore and passed through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class ProvideStorageRepo implements dagger.internal.Factory<EPaperPreferences> {
  private final EPaperModule instance;
  private final javax.inject.Provider<DataStore<EPaperUserPreferences>> dataStoreProvider;

  public ProvideStorageRepo(EPaperModule instance, javax.inject.Provider<DataStore<EPaperUserPreferences>> dataStoreProvider) {
    this.instance = instance;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public EPaperPreferences get() {
    // The store is fetched only when get() runs, not in the constructor.
    return provide(instance, dataStoreProvider.get());
  }

  public static EPaperPreferences provide(EPaperModule instance,
      DataStore<EPaperUserPreferences> dataStore) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePreferencesDataRepository(dataStore));
  }
}
