/*
 * Collects device facts from Build, resources, theme attributes and storage stats as stateless
 * helpers. Java callers use most of them as statics through @JvmStatic.
 */
package app.util2

import android.content.Context
import android.content.res.Configuration
import android.os.Environment
import android.os.StatFs
import android.util.TypedValue
import de.callemex.android.core.R

object DeviceInfo {

    @JvmStatic
    fun getActionBarHeight(context: Context?): Int {
        val typedValue = TypedValue()
        // A null context, theme or unresolved attribute gives 0. Otherwise the resolved dimension
        // is converted to pixels with the current display metrics.
        return if (context?.theme?.resolveAttribute(android.R.attr.actionBarSize, typedValue, true) == true) {
            TypedValue.complexToDimensionPixelSize(typedValue.data, context.resources.displayMetrics)
        } else 0
    }

    fun isSupported(): Boolean = true

    /**
     * Strictly above 23, so on API 23 both this and isBeforeApi23 return false.
     */
    @JvmStatic
    fun isAboveApi23(): Boolean = android.os.Build.VERSION.SDK_INT > 23

    @JvmStatic
    fun isPieOrLater(): Boolean = android.os.Build.VERSION.SDK_INT >= 28

    fun isBeforeApi23(): Boolean = android.os.Build.VERSION.SDK_INT < 23

    @JvmStatic
    fun isBeforeApi26(): Boolean = android.os.Build.VERSION.SDK_INT < 26

    @JvmStatic
    fun getSdkVersion() = android.os.Build.VERSION.SDK_INT

    @JvmStatic
    fun getAvailableStorageBytes(): Long {
        val internalStorage = StatFs(Environment.getDataDirectory().path)
        val blocks = internalStorage.availableBlocksLong
        val blockSize = internalStorage.blockSizeLong
        return blocks * blockSize
    }

    @JvmStatic
    fun getBottomNavHeight(context: Context) = context.resources.getDimension(R.dimen.bottom_nav_height).toInt()

    @JvmStatic
    fun getScreenHeight(context: Context) = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun getScreenWidth(context: Context) = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun isLandscape(context: Context) = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    @JvmStatic
    fun getManufacturer(): String = android.os.Build.MANUFACTURER

    @JvmStatic
    fun getModel(): String = android.os.Build.MODEL

}
