/*
 * Loads a Bitmap on the AsyncTask background thread from the first string argument. Network URLs
 * are fetched through a Firebase Performance instrumented connection, and any other string is
 * opened as an asset path. Subclasses receive the result through AsyncTask's callbacks.
 */
package com.bitmovin.player.image

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.webkit.URLUtil
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.URL
import java.net.URLConnection

abstract class AssetBitmapLoader(private val asset: AssetManager) : AsyncTask<String, Void, Bitmap>() {

    override fun doInBackground(vararg strings: String?): Bitmap? {
        // A null first argument yields null without any loading.
        val url = strings[0] ?: return null

        return try {
            if (URLUtil.isNetworkUrl(url)) {
                val connection = FirebasePerfUrlConnection.instrument(URL(strings[0]).openConnection()) as URLConnection
                val inputStream = connection.getInputStream()
                return inputStream.use { BitmapFactory.decodeStream(it) }
            } else {
                return asset.open(strings[0]!!).use { BitmapFactory.decodeStream(it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
