/*
 * Exposes Android platform objects taken from a caller-supplied Context or Looper. Nothing is
 * cached, so each call returns whatever the platform yields at that moment.
 */
package com.bitmovin.player.di3

import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.os.Handler
import android.os.Looper

class AndroidModule {

    fun createHandler(looper: Looper): Handler {
        return Handler(looper)
    }

    fun provideMainLooper(context: Context): Looper {
        return context.mainLooper
    }

    fun provideSharedPreferences(context: Context): SharedPreferences {
        // Private mode keeps the file readable only by this app, and the fixed name means every
        // call opens the same preferences file.
        return context.getSharedPreferences("026433e40b436a8d1b14695e0579aa1b", Context.MODE_PRIVATE)
    }

    fun provideAssets(context: Context): AssetManager {
        return context.assets
    }
}
