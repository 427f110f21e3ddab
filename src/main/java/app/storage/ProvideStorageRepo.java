package app.storage;

import androidx.datastore.core.DataStore;

import app.epaper3.EPaperPreferences;
import app.epaper4.EPaperUserPreferences;

/**
 * The repository is built over the given DataStore and passed through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class ProvideStorageRepo implements dagger.internal.Factory<EPaperPreferences> {
  public static EPaperPreferences provide(EPaperModule instance,
      DataStore<EPaperUserPreferences> dataStore) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createRepository(dataStore));
  }
}
