/*
 * Abstracts reading preferences, opening an editor and committing that editor's changes.
 */
package app.prefs;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public interface PrefsStore {
    SharedPreferences get();

    Editor edit();

    boolean applyEdit(Editor editor);
}
