package callbacks

import android.content.Context
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.Contexts

object ApplicationEntryPoints {

    @JvmStatic
    fun <T> getEntryPoint(context: Context, entryPoint: Class<T>): T {
        // Entry points are always resolved through the application context
        return EntryPoints.get(Contexts.getApplication(context.applicationContext), entryPoint)
    }
}
