/*
 * A disposable licensing check that can be stopped and polled for status.
 */
package com.bitmovin.player.license

import com.bitmovin.player.core.Disposable

internal interface LicensingService : Disposable {

    fun stop()

    fun getStatus(): LicenseStatus
}
