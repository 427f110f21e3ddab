package app.storage;

import android.app.Application;

import androidx.datastore.core.DataStore;

import app.epaper4.EPaperUserPreferences;

import com.google.gson.f;

/**
 * Uses the given EPaperModule instance and Gson object; the store passes vh.d_2.d.
 */
public final class ProvideDataStore implements vh.b_2<DataStore<EPaperUserPreferences>> {
  public static DataStore<EPaperUserPreferences> provide(EPaperModule instance,
      Application application, f gson) {
    return vh.d_2.d(instance.createDataStore(application, gson));
  }
}
