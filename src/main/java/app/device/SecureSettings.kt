/*
 * Reads a secure system setting by key, turning an absent value into an empty string.
 */
package app.device

import android.content.ContentResolver
import android.provider.Settings

object SecureSettings {
    fun getSecureString(contentResolver: ContentResolver, key: String): String =
        Settings.Secure.getString(contentResolver, key) ?: ""
}
