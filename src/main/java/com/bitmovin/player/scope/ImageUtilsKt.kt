/*
 * Loads a Bitmap on the IO dispatcher from a network URL or an asset path.
 */
package com.bitmovin.player.scope

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.webkit.URLUtil
import java.io.InputStream
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

suspend fun loadBitmap(assetManager: AssetManager, path: String): Bitmap? = withContext(Dispatchers.IO) {
    // Throws a CancellationException before any I/O if the caller's coroutine is already
    // cancelled.
    ensureActive()
    if (path.isEmpty()) {
        return@withContext null
    }
    var inputStream: InputStream? = null
    try {
        // Paths that URLUtil does not treat as http or https URLs are opened from the assets
        // instead.
        if (URLUtil.isNetworkUrl(path)) {
            inputStream = URL(path).openConnection().inputStream
            BitmapFactory.decodeStream(inputStream)
        } else {
            inputStream = assetManager.open(path)
            BitmapFactory.decodeStream(inputStream)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    } finally {
        // Runs on success and on failure, so a stream that was opened is always closed.
        inputStream?.close()
    }
}
