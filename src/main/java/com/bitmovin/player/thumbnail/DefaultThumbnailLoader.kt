/*
 * Reads a thumbnail resource fully into memory on the IO dispatcher, choosing how to open it from
 * the shape of the URI. Network URLs go through an instrumented URL connection, Android asset URLs
 * through the asset manager, and URIs accepted by s0_2.w0 through a file stream; I/O errors and
 * cancellation come back as a LoadFailure with a thumbnail warning instead of being thrown.
 */
package com.bitmovin.player.thumbnail

import android.content.res.AssetManager
import android.net.Uri
import android.webkit.URLUtil
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.scope.toUrl
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import kotlinx.coroutines.withContext
import p6.s0_2
import java.io.FileInputStream
import java.io.IOException
import java.net.URLConnection
import java.util.concurrent.CancellationException

internal class DefaultThumbnailLoader(
    private val asset: AssetManager,
    private val scopeProvider: CoroutineScopeProvider,
) : ThumbnailLoader {
    override suspend fun load(uri: String): LoadResult = withContext(scopeProvider.dispatchers.io) {
        // An empty URI fails straight away, without logging or any I/O.
        if (uri.isEmpty()) {
            return@withContext LoadResult.LoadFailure(
                SourceEvent.Warning(SourceWarningCode.ThumbnailLoadingFailed, "Could not load thumbnail track"),
            )
        }

        try {
            // Checks run in order, and an unrecognised scheme throws an IOException so it is
            // reported through the same failure path below.
            val stream = when {
                URLUtil.isNetworkUrl(uri) -> {
                    executeInScope {
                        (FirebasePerfUrlConnection.instrument(uri.toUrl().openConnection()) as URLConnection).apply {
                            // Connect timeout in milliseconds, so 10000 is ten seconds; no read
                            // timeout is set here.
                            connectTimeout = 10000
                        }.inputStream
                    }
                }

                URLUtil.isAssetUrl(uri) -> {
                    executeInScope {
                        // Asset paths are relative to the asset root
                        asset.open(uri.removePrefix("file:///android_asset/"))
                    }
                }

                s0_2.w0(Uri.parse(uri)) -> {
                    executeInScope {
                        FileInputStream(uri)
                    }
                }

                else -> {
                    throw IOException("Unable to categorize uri scheme")
                }
            }
            stream.use { LoadResult.LoadSuccess(it.readBytes()) }
        } catch (e: IOException) {
            logger.error("Could not load thumbnail track", e)
            LoadResult.LoadFailure(
                SourceEvent.Warning(SourceWarningCode.ThumbnailLoadingFailed, "Could not load thumbnail track"),
            )
        } catch (e: CancellationException) {
            logger.debug("Thumbnails download has been cancelled", e)
            LoadResult.LoadFailure(
                SourceEvent.Warning(SourceWarningCode.ThumbnailLoadingFailed, "Thumbnails download has been cancelled"),
            )
        }
    }
}
