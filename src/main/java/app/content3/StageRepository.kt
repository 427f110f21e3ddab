/*
 * Loads a stage by id and enriches it through a fixed chain of Single steps: a linked headline
 * stage, current weather, solmeLor assets, then region selection. Each step mutates the same
 * StageEntity in place and passes it on. Headline, weather and solmeLor failures are logged and
 * swallowed, so the stage still arrives. Failures of the initial fetch or of region selection fail
 * the whole Single.
 */
package app.content3

import app.assets.AssetsClient
import app.content2.Subscribable
import app.location.AlwaysValidRule
import app.location.SavedLocation
import app.location.WeatherSource
import app.region.RegionRepository
import app.region.RegionSelectionView
import feature.FeatureItem
import de.callemex.android.core.exception.TimberErrorException
import de.callemex.android.data.solmeLor.local.SolmeLorEntity
import de.callemex.android.data.remote.ContentDataRemoteStore
import de.callemex.android.data.remote.StageEntity
import io.reactivex.Single
import logging.Logger
import app.solmelor.SolmeLorItem

class StageRepository(
    private val remoteStore: ContentDataRemoteStore,
    private val storageClient: AssetsClient,
    private val weatherRepository: WeatherSource,
    private val myRegionDataRepository: RegionRepository
) {

    /**
     * singleOrError makes the result error unless the fetch emits exactly one item. Each flatMap
     * step then runs on the previous step's output, in this order.
     */
    fun loadStage(id: Int): Single<StageEntity> {
        return remoteStore.fetchContent(id, false)
            .singleOrError()
            .flatMap(::sliderStep)
            .flatMap(::weatherStep)
            .flatMap(::solmeLorStep)
            .flatMap(::headlinesStep)
    }

    private fun loadWeather(stage: StageEntity): Single<Subscribable> {
        if (stage.weather == null) return Single.just(stage)
        // A weather error is replaced by AlwaysValidRule, so this step never fails and setWeather
        // always receives a location.
        return weatherRepository.observeCurrentWeather()
            .onErrorReturn(::onWeatherError)
            .map { weather -> applyWeather(stage, weather) }
    }

    private fun loadSlider(stage: StageEntity): Single<StageEntity> {
        val link = stage.headlines?.link ?: return Single.just(stage)
        // onErrorReturn sits after flatMap, so it catches errors from both the linked fetch and
        // applyHeadlines and falls back to the original stage.
        return remoteStore.fetchStage(link).singleOrError()
            .flatMap { headlineStage -> applyHeadlines(stage, headlineStage) }
            .onErrorReturn { headlinesError(stage, it) }
    }

    private val assetsSource: Single<SolmeLorItem>
        get() = storageClient.loadSolmeLor()

    private fun loadSolmeLor(stage: StageEntity): Single<StageEntity>? {
        if (hasSolmeLor(stage).not()) return Single.just(stage)
        val solmeLorEntity = stage.solmeLor ?: return null
        // The assets are written into the stage's SolmeLorEntity rather than returned. On failure
        // the stage continues without them.
        return assetsSource
            .flatMap { applySolmeLorAssets(solmeLorEntity, stage, it) }
            .onErrorReturn { solmeLorError(stage, it) }
    }

    private fun myRegion(stage: StageEntity): Single<StageEntity>? {
        if (canLoadMyRegion(stage).not()) return Single.just(stage)
        val myRegionEntity = stage.myRegion ?: return null
        // There is no onErrorReturn here, so a selectRegion error fails loadStage. On success the
        // region value is dropped by keepStage.
        return myRegionDataRepository.selectRegion(myRegionEntity)
            .map { region -> keepStage(stage, region) }
    }

    private fun applyWeather(stage: StageEntity, weather: SavedLocation): Subscribable {
        stage.weather?.setWeather(weather)
        return stage
    }

    private fun onWeatherError(error: Throwable): SavedLocation {
        Logger.d(
            TimberErrorException.TimeoutErrorBuilder()
                .addCodeOffset42()
                .setLogMessage("Failed to load weather")
                .setThrowable(error)
                .build()
        )
        return AlwaysValidRule
    }

    private fun headlinesError(stage: StageEntity, error: Throwable): StageEntity {
        Logger.d(
            TimberErrorException.TimeoutErrorBuilder()
                .addCodeOffset40()
                .setLogMessage("Failed to load headlines")
                .setThrowable(error)
                .build()
        )

        return stage
    }

    private fun applyHeadlines(stage: StageEntity, headlineStage: StageEntity): Single<StageEntity> {
        if (hasHeadlines(headlineStage)) {
            // hasHeadlines has checked that the first element is a FeatureItem, so this cast
            // holds.
            val items = headlineStage.content()[0] as FeatureItem
            // Every teaser of the first feature item gets the same fixed title before the item is
            // attached. If the stage has no headlines block, the assignment is skipped.
            for (item in items.teasers) {
                item.title = "Schlagzeilen"
            }
            stage.headlines?.items = items
        }
        return Single.just(stage)
    }

    private fun applySolmeLorAssets(
        entity: SolmeLorEntity,
        stage: StageEntity,
        assets: SolmeLorItem
    ): Single<StageEntity> {
        entity.setPrimarySelection(assets.primary)
        entity.setSecondarySelection(assets.secondary)

        return Single.just(stage)
    }

    private fun solmeLorError(stage: StageEntity, error: Throwable): StageEntity {
        Logger.d(
            TimberErrorException.TimeoutErrorBuilder()
                .addCodeOffset41()
                .setLogMessage("Failed to load \"Mein Verein\" assets")
                .setThrowable(error)
                .build()
        )

        return stage
    }

    private fun hasSolmeLor(stage: StageEntity): Boolean {
        return stage.solmeLor != null
    }

    /**
     * Region loading needs all three conditions: a region block on the stage, a non-empty selected
     * name, and a visible repository.
     */
    private fun canLoadMyRegion(stage: StageEntity): Boolean {
        return stage.myRegion != null &&
                myRegionDataRepository.selectedName.isNotEmpty() &&
                myRegionDataRepository.isVisible
    }

    /**
     * Only the first content element is checked. A linked stage whose content starts with any
     * other type leaves the headlines unchanged.
     */
    private fun hasHeadlines(headlineStage: StageEntity): Boolean {
        return headlineStage.content().isNotEmpty() && headlineStage.content()[0] is FeatureItem
    }

    private fun keepStage(stage: StageEntity, region: RegionSelectionView) = stage

    /**
     * The sliderStep and solmeLorStep functions accept Subscribable and cast it to StageEntity, so
     * any other Subscribable would throw ClassCastException.
     */
    private fun sliderStep(content: Subscribable) = loadSlider(content as StageEntity)

    private fun weatherStep(stage: StageEntity) = loadWeather(stage)

    private fun solmeLorStep(content: Subscribable) = loadSolmeLor(content as StageEntity)

    private fun headlinesStep(stage: StageEntity) = myRegion(stage)
}
