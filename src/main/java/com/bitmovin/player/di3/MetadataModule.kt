/*
 * Its only getter is typed as a licensing service and always returns null.
 */
package com.bitmovin.player.di3

import com.bitmovin.player.license.LicensingService

class MetadataModule {
    fun getMetadataProvider(): LicensingService? {
        return null
    }

}
