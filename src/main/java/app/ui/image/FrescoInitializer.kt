/*
 * Installs Fresco once, adding a small-image disk cache in the app cache directory to the pipeline
 * builder it receives. Only the first initialize call made while Fresco is uninitialized builds
 * and applies the config. Later calls do nothing.
 */
package app.ui.image

import android.content.Context
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig

class FrescoInitializer(private val context: Context, private val config: ImagePipelineConfig.Builder) {
    fun initialize() {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context, config.setSmallImageDiskCacheConfig(buildImageConfig()).build())
        }
    }

    private fun buildImageConfig(): DiskCacheConfig =
        DiskCacheConfig.newBuilder(context)
            .setBaseDirectoryName(IMAGE_CACHE_NAME)
            .setBaseDirectoryPath(context.cacheDir)
            // TODO Check sizes again?!
            .setMaxCacheSize(IMAGE_CACHE_SIZE_COMMON.toLong())
            .setMaxCacheSizeOnLowDiskSpace(IMAGE_CACHE_SIZE_LOW.toLong())
            .setMaxCacheSizeOnVeryLowDiskSpace(IMAGE_CACHE_LOW_DEFAULT.toLong())
            .build()

    companion object {
        private const val IMAGE_CACHE_NAME = "image_small_cache"

        // Sizes are bytes: 16 MiB normally, 10 MiB when disk space is low, 5 MiB when it is very
        // low.
        private const val IMAGE_CACHE_SIZE_COMMON = 16 * 1024 * 1024

        private const val IMAGE_CACHE_SIZE_LOW = 10 * 1024 * 1024

        private const val IMAGE_CACHE_LOW_DEFAULT = 5 * 1024 * 1024
    }
}
