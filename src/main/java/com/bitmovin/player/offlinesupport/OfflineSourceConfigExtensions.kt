package com.bitmovin.player.offlinesupport

import com.bitmovin.player.api.offline.OfflineSourceConfig
import java.io.File

object OfflineSourceConfigExtensions {
    /**
     * Exposes the internal track state file of an [OfflineSourceConfig].
     */
    @JvmStatic
    fun OfflineSourceConfig.trackStateFile(): File = this.trackStateFile
}
