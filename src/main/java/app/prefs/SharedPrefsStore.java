/*
 * Backs PrefsStore with one named, app-private SharedPreferences file opened once in the
 * constructor and reused for every read and edit.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SharedPrefsStore
        implements PrefsStore
{
    public final SharedPreferences preferences;

    public SharedPrefsStore(final Context context, String name) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null");
        }

        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public SharedPreferences get() {
        return preferences;
    }

    @Override
    public Editor edit() {
        return preferences.edit();
    }

    @Override
    public boolean applyEdit(Editor editor) {
        // apply writes in the background, so true only means the write was queued, not that it
        // succeeded.
        editor.apply();
        return true;
    }
}
