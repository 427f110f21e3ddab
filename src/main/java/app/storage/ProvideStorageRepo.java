package app.storage;

import androidx.datastore.core.DataStore;

import app.epaper3.EPaperPreferences;
import app.epaper4.EPaperUserPreferences;

/**
 * The repository is built over the given DataStore and passed through vh.d_2.d.
 */
public final class ProvideStorageRepo implements vh.b_2<EPaperPreferences> {
  public static EPaperPreferences provide(EPaperModule instance,
      DataStore<EPaperUserPreferences> dataStore) {
    return vh.d_2.d(instance.createRepository(dataStore));
  }
}
