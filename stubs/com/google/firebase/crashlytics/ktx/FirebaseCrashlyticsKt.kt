// Stand-in for the Crashlytics Kotlin extensions (firebase-crashlytics-ktx), which Maven Central
// does not serve: setCustomKeys collects the keys of its block and hands them to the real
// FirebaseCrashlytics.setCustomKeys(CustomKeysAndValues) of firebase-crashlytics 18.4.3.
package com.google.firebase.crashlytics.ktx

import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics

fun FirebaseCrashlytics.setCustomKeys(init: KeyValueBuilder.() -> Unit) {
    val builder = CustomKeysAndValues.Builder()
    KeyValueBuilder(builder).init()
    setCustomKeys(builder.build())
}

class KeyValueBuilder(private val builder: CustomKeysAndValues.Builder) {
    fun key(key: String, value: Boolean) {
        builder.putBoolean(key, value)
    }

    fun key(key: String, value: Double) {
        builder.putDouble(key, value)
    }

    fun key(key: String, value: Float) {
        builder.putFloat(key, value)
    }

    fun key(key: String, value: Int) {
        builder.putInt(key, value)
    }

    fun key(key: String, value: Long) {
        builder.putLong(key, value)
    }

    fun key(key: String, value: String) {
        builder.putString(key, value)
    }
}
