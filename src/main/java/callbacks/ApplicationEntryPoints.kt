package callbacks

import android.content.Context

object ApplicationEntryPoints {

    @JvmStatic
    fun <T> getEntryPoint(context: Context, entryPoint: Class<T>): T {
        // Entry points are always resolved through the application context
        return mh.a_2.a(qh.a_2.a(context.applicationContext), entryPoint)
    }
}
