/*
 * Builds a new BannerFactory bound to the given Android Context on each call.
 */
package app.factory

import android.content.Context
import app.banner.BannerFactory

class CacheFactory {

    fun createBannerFactory(context: Context) = BannerFactory(context)
}
