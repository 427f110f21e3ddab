package app.storage;

import android.app.Application;

import androidx.datastore.core.DataStore;

import app.epaper4.EPaperUserPreferences;

import com.google.gson.Gson;

/**
 * Uses the given EPaperModule instance and Gson object; the store passes dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class ProvideDataStore implements dagger.internal.Factory<DataStore<EPaperUserPreferences>> {
  public static DataStore<EPaperUserPreferences> provide(EPaperModule instance,
      Application application, Gson gson) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createDataStore(application, gson));
  }
}
