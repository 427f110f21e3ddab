/*
 * Wraps SharedPreferences with single-key reads and writes, and stores non-primitive objects as
 * JSON through Gson. Each put and remove opens its own editor, which the androidx edit extension
 * applies by default. Each of these calls then returns the wrapper so calls can be chained.
 */
package app.util2

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import java.lang.reflect.Type

class SharedPreferencesWrapper(
    val sharedPreferences: SharedPreferences,
    val gson: Gson) {

    fun putInt(key: String, value: Int): SharedPreferencesWrapper {
        sharedPreferences.edit {
            putInt(key, value)
        }
        return this
    }

    fun putString(key: String, value: String): SharedPreferencesWrapper {
        sharedPreferences.edit {
            putString(key, value)
        }
        return this
    }

    fun putBoolean(key: String, value: Boolean): SharedPreferencesWrapper {
        sharedPreferences.edit {
            putBoolean(key, value)
        }
        return this
    }

    fun contains(key: String) =
        sharedPreferences.contains(key)

    fun getBoolean(key: String, defaultValue: Boolean) =
        sharedPreferences.getBoolean(key, defaultValue)

    fun getInt(key: String, defaultValue: Int) =
        sharedPreferences.getInt(key, defaultValue)

    /**
     * A null from the store maps to an empty string, so callers always get a non-null result.
     */
    fun getString(key: String, defaultValue: String) =
        sharedPreferences.getString(key, defaultValue) ?: ""

    fun remove(key: String): SharedPreferencesWrapper {
        sharedPreferences.edit {
            remove(key)
        }
        return this
    }

    /**
     * Strings and primitives are stored natively, and anything else becomes a Gson JSON string.
     * The given Type is used when generic information is needed, for example for a List<Item>.
     */
    fun putObject(key: String, value: Any, type: Type? = null) {
        sharedPreferences.edit {
            when(value) {
                is String -> this.putString(key, value)
                is Boolean -> this.putBoolean(key, value)
                is Int -> this.putInt(key, value)
                is Long -> this.putLong(key, value)
                is Float -> this.putFloat(key, value)
                else -> this.putString(key, if (type == null) gson.toJson(value) else gson.toJson(value, type))
            }
        }
    }
}
