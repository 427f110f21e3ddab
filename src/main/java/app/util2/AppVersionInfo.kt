/*
 * Reads the installed package's version code and version name through the application context's
 * package manager. Version lookups that fail become 0 or null instead of reaching the caller.
 */
package app.util2

import android.content.Context
import android.content.pm.PackageManager

object AppVersionInfo {

    @JvmStatic
    fun getVersionCode(context: Context): Int {
        try {
            // Flag 0 asks for no extra package details. On API 28 and later,
            // longVersionCode.toInt() keeps only its low 32 bits. Any exception returns 0.
            val packageInfo = context.applicationContext.packageManager.getPackageInfo(context.packageName, 0)
            return when (DeviceInfo.isPieOrLater()) {
                true -> packageInfo.longVersionCode.toInt()
                else -> packageInfo.versionCode
            }
        } catch (e: Exception) {
            return 0
        }
    }

    @JvmStatic
    fun getVersionName(context: Context?): String? = context
        ?.applicationContext
        ?.let {
            // Only NameNotFoundException becomes null. A null context or package manager also
            // yields null through the safe calls.
            try {
                it.packageManager
                    ?.getPackageInfo(it.packageName, 0)
                    ?.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        }
}
