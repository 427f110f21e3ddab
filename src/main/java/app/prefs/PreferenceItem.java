/*
 * Binds one preference key to a store and a serializer, so values of type T are kept as strings:
 * save serializes and writes, load reads and deserializes, clear removes the key.
 */
package app.prefs;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

public class PreferenceItem<T> {
    public final PrefsStore store;
    public final PreferenceSerializer<T> serializer;
    public final String key;

    public PreferenceItem(final PrefsStore store, final PreferenceSerializer<T> serializer, final String key) {
        this.store = store;
        this.serializer = serializer;
        this.key = key;
    }

    @SuppressLint("CommitPrefEdits")
    public void save(final T value) {
        store.applyEdit(store.edit().putString(key, serializer.serialize(value)));
    }

    public T load() {
        SharedPreferences sp = store.get();
        // A missing key yields null, which the serializer must accept.
        return serializer.deserialize(sp.getString(key, null));
    }

    @SuppressLint("CommitPrefEdits")
    public void clear() {
        store.edit().remove(key).commit();
    }
}
