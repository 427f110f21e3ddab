/*
 * Declares result-wrapped flows for all kiosk content and for one region fetched by URL.
 */
package app.epaper3

import app.epaper4.KioskContent
import app.epaper4.Region
import app.util2.ResultWrapper
import kotlinx.coroutines.flow.Flow

interface RegionRepository {
    fun observeRegions(): Flow<ResultWrapper<KioskContent>>
    fun region(url: String): Flow<ResultWrapper<Region>>
}
