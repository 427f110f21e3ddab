/*
 * Factory methods that wire the image stack. They create an OkHttp-backed Fresco pipeline builder,
 * a FrescoInitializer and an ImageUrlHandler built from a configurator. Before handing the builder
 * to FrescoInitializer, createFrescoInitializer mutates it by attaching a memory-trim registry
 * backed by the ActivityManager.
 */
package app.ui.image

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory
import com.facebook.imagepipeline.core.ImagePipelineConfig
import okhttp3.OkHttpClient

class ImageModule {

    fun createFrescoInitializer(application: Application, builder: ImagePipelineConfig.Builder): FrescoInitializer =
        builder.let { bc ->
            val systemService = application.getSystemService(Context.ACTIVITY_SERVICE)
            bc.setMemoryTrimmableRegistry(MemoryTrimRegistry(systemService as ActivityManager))
            FrescoInitializer(application, bc)
        }

    fun createImageConfigBuilder(application: Application, okHttpClient: OkHttpClient): ImagePipelineConfig.Builder =
        OkHttpImagePipelineConfigFactory.newBuilder(application, okHttpClient)

    fun createUrlHandler(handlerConfigurator: ImageUrlHandlerConfigurator): ImageUrlHandler {
        return ImageUrlHandler(handlerConfigurator)
    }
}
