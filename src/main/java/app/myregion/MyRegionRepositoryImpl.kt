/*
 * Loads the user's selected region and its teasers, keeps the selection in shared preferences and
 * publishes progress through two BehaviorSubjects. The region list comes from API information and
 * is zipped with the stored name so the matching entry is flagged. selectRegion resolves the
 * selected RegionItem and fetches the content behind its link. It reduces that content to at most
 * five teasers and writes either the result or an error placeholder into the supplied
 * RegionSelectionView. Subscribers to the state and change streams receive the latest value as
 * soon as they subscribe.
 */
package app.myregion

import apiinfo.ApiInfoRepository
import feature.FeatureItem
import app.article2.ArticleContent
import app.article4.ContentItem
import app.content2.Subscribable
import app.stage2.Stage
import app.stage2.StageWithContent
import app.region.RegionItem
import app.region.RegionRepository
import app.region.RegionSelectionView
import app.region.TeaserCollection
import app.util2.ConnectivityChecker
import app.util2.SharedPreferencesWrapper
import de.callemex.android.core.link.Link
import de.callemex.android.data.remote.ContentEntity
import de.callemex.android.data.remote.RegionEntity
import io.reactivex.functions.BiFunction as ThrowingBiFunction
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.subjects.BehaviorSubject
import network2.noCache
import network2.NetworkManager
import viewmodel.LoadState

internal class MyRegionRepositoryImpl(private val networkManager: NetworkManager,
                                      private val dataPersister: SharedPreferencesWrapper,
                                      private val apiInfoRepository: ApiInfoRepository,
                                      private val netUtils: ConnectivityChecker): RegionRepository {

    /**
     * Starts at false, so new subscribers get a value at once; updateSelection pushes true only
     * when the stored name changed.
     */
    private val regionChanged : BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * Mirrors the regionState that selectRegion and its success and error handlers set on the
     * view, starting at IDLE.
     */
    private val state : BehaviorSubject<LoadState> = BehaviorSubject.createDefault(LoadState.IDLE)

    /**
     * Rebuilt on every access: it takes the first API information emission, maps its items to
     * regions, turns any failure into an empty list and then flags the entry that matches the
     * stored name.
     */
    override val regions: Single<List<RegionItem>>
        get() = apiInfoRepository.getApiInformation(true).firstOrError()
                .map { this.extractRegions(it) }
                .onErrorReturn { error -> emptyRegions(error) }
                .zipWith(Single.fromCallable { this.selectedRegionName() },
                        selectionMerger())

    /**
     * An empty string means no region has been stored yet.
     */
    override val selectedName: String
        get() = dataPersister.getString("key_my_region", "")

    /**
     * Defaults to visible when the key was never written.
     */
    override val isVisible: Boolean
        get() = dataPersister.getBoolean("key_my_region_visibility", true)

    /**
     * The view is cleared and shows LOADING with the stored name before content is fetched.
     * Success and failure both complete with the same view instance, so loading errors do not
     * reach the subscriber.
     */
    override fun selectRegion(myRegion: RegionSelectionView): Single<RegionSelectionView> {
        myRegion.reset()
        myRegion.setSubtitle(selectedName)
        myRegion.regionState = LoadState.LOADING
        notifyStateChange(myRegion.regionState)
        return loadMyRegionData().map { teaserCollection ->
            onContentLoaded(myRegion, teaserCollection)
        }.onErrorReturn { throwable ->
            onContentError(myRegion, throwable)
        }
    }

    /**
     * Persists the name only when it differs from the stored one; either way an event is emitted,
     * true for a change and false for a reselection.
     */
    override fun updateSelection(region: RegionItem) {
        if (region.name != selectedName) {
            dataPersister.putString("key_my_region", region.name)
            regionChanged.onNext(true)
        } else regionChanged.onNext(false)
    }

    override fun observeRegionChanged(): Observable<Boolean> {
        return regionChanged.toFlowable(BackpressureStrategy.LATEST).toObservable()
    }

    override fun observeState() : Observable<LoadState?> {
        return state.toFlowable(BackpressureStrategy.LATEST).toObservable()
    }

    private fun notifyStateChange(loadState: LoadState) {
        state.onNext(loadState)
    }

    fun selectionMerger(): ThrowingBiFunction<List<RegionItem>,String, List<RegionItem>> {
        return ThrowingBiFunction { regions, selectedName ->
            selectRegionInList(regions, selectedName)
        }
    }

    fun loadMyRegionData(): Single<TeaserCollection> {
        return selectedRegion().flatMap { selectedRegion -> loadRegionData(selectedRegion) }
    }

    private fun loadRegionData(selectedRegion: RegionItem): SingleSource<TeaserCollection> {
        // Zips the region's link, its fetched content and a mapper built from the region into one
        // TeaserCollection. This runs inside the flatMap of loadMyRegionData, so a null link ends
        // up as an error handled by onContentError.
        return Single.zip(Single.just(selectedRegion.link!!), loadContent(selectedRegion.link!!.url), createMapper(selectedRegion)
        )
    }

    fun loadContent(url: String): Single<Subscribable> {
        // The fetch runs when loadContent is called, not on subscription, because its result is
        // handed to Single.just; inside the flatMap an exception still becomes an error of the
        // Single.
        return Single.just<Subscribable>(networkManager.fetch(url, ContentEntity::class.java, noCache)
        )
    }

    private fun extractRegions(it: ArticleContent): List<RegionItem> {
        return it.items
    }

    private fun emptyRegions(it: Throwable): List<RegionItem> {
        return emptyList()
    }

    private fun selectedRegionName(): String {
        return selectedName
    }

    private fun selectedRegion(): Single<RegionItem> {
        // An empty stored name skips the API lookup and yields a default RegionEntity.
        return if (selectedName.isEmpty()) Single.just(RegionEntity())
        else regions.map { regions -> findSelectedRegion(regions) }
    }

    private fun findSelectedRegion(regions: List<RegionItem>): RegionItem {
        // A stored name missing from the list, including the empty list left by a failed API call,
        // also falls back to a default RegionEntity.
        return regions.firstOrNull({ it.name == selectedName })
                ?: RegionEntity()
    }

    private fun onContentLoaded(myRegion: RegionSelectionView,
                                teasers: TeaserCollection): RegionSelectionView {
        myRegion.setTeaserCollection(teasers)
        myRegion.regionState = LoadState.LOADED
        notifyStateChange(myRegion.regionState)
        return myRegion
    }

    private fun onContentError(myRegion: RegionSelectionView,
                               throwable: Throwable): RegionSelectionView {
        // The placeholder keeps the stored name but has an empty link and no teasers.
        myRegion.setTeaserCollection(MyRegionDataEntity(selectedName))
        // The failure kind depends on connectivity at the moment the error is handled.
        myRegion.regionState = if (netUtils.isOnline()) LoadState.FAILED_ONLINE else LoadState.FAILED_OFFLINE
        notifyStateChange(myRegion.regionState)
        return myRegion
    }

    companion object {

        /**
         * Mutates the first matching item in place and returns the same list; later duplicates
         * stay unselected and existing flags are not cleared. Example: with regions A, B, A and
         * selection "A", only the first A is marked.
         */
        fun selectRegionInList(regions: List<RegionItem>, selectedRegion: String): List<RegionItem> {
            if (regions.isNotEmpty() && selectedRegion.isNotEmpty()) {
                regions
                        .firstOrNull { it.name == selectedRegion }
                        ?.isSelected = true
            }
            return regions
        }

        /**
         * Walks a Stage's items in order: a FeatureItem adds all its teasers, a StageWithContent
         * adds only its ContentItem children, and other items are ignored; a model that is not a
         * Stage yields an empty list.
         */
        internal fun toTeasers(model: Subscribable): List<ContentItem> {
            if (model is Stage) {
                val res = mutableListOf<ContentItem>()
                for (item in model.content()) {
                    if (item is FeatureItem)
                        res.addAll(item.teasers)
                    else if (item is StageWithContent) {
                        res.addAll(item.content().filterIsInstance<ContentItem>())
                    }
                    // The check runs after each item, so one item can overshoot and take(5) trims
                    // the excess. Example: 3 teasers followed by a feature with 4 gives 7, cut to
                    // 5.
                    if (res.size >= 5) {
                        break
                    }
                }
                return res.take(5)
            } else
                return mutableListOf()
        }

        /**
         * Wraps createEntity so that Single.zip in loadRegionData can combine the link and the
         * content with the region captured here.
         */
        fun createMapper(selectedRegion: RegionItem): ThrowingBiFunction<Link, Subscribable, TeaserCollection> {
            return ThrowingBiFunction { link, subscribable ->
                createEntity(selectedRegion, link, subscribable)
            }
        }

        private fun createEntity(selectedRegion: RegionItem, link: Link,
                                 subscribable: Subscribable): TeaserCollection {
            val teasers = MyRegionRepositoryImpl.toTeasers(subscribable)
            // Uses the region's name together with the link that zip emitted, which is that same
            // region's link.
            return MyRegionDataEntity(selectedRegion.name, link, teasers)
        }
    }
}
