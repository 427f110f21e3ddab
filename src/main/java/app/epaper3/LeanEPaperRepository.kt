/*
 * Serves kiosk and region data from JSON files bundled in the app's assets instead of fetching it.
 * Each flow is cold: every collection reopens the asset, parses it with Jackson into the entity
 * type and emits it once as Success, with the reading done on the io dispatcher. A missing file or
 * a parse error is thrown through the flow rather than returned as a result.
 */
package app.epaper3

import android.content.res.AssetManager
import app.dispatch.DispatcherProvider
import app.epaper4.KioskContent
import app.epaper4.KioskEntity
import app.epaper4.Region
import app.epaper4.RegionEntity
import app.util2.ResultWrapper
import app.util2.Success
import com.fasterxml.jackson.databind.ObjectMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LeanEPaperRepository(
    private val mapper: ObjectMapper,
    private val dispatcherProvider: DispatcherProvider,
    private val assetManager: AssetManager
) : RegionRepository {
    override fun observeRegions(): Flow<ResultWrapper<KioskContent>> = flow {
        val text =
            assetManager.open("kiosk.json").bufferedReader().use { it.readText() }
        val remoteEntity =
            mapper.readValue(text, KioskEntity::class.java)
        emit(
            Success(
                remoteEntity
            )
        )


    }.flowOn(dispatcherProvider.io)


    override fun region(url: String): Flow<ResultWrapper<Region>> = flow {
        // The url argument is used directly as the asset name, so "north" reads north.json.
        val text =
            assetManager.open("$url.json").bufferedReader().use { it.readText() }
        val remoteEntity = mapper.readValue(text, RegionEntity::class.java)
        emit(
            Success(
                remoteEntity
            )
        )


    }.flowOn(dispatcherProvider.io)
}
