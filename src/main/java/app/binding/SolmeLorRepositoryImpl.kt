/*
 * Serves the selected team's page data and the team picker. data() answers from the in-memory
 * cache when it can. Otherwise it reads the stored selection, combines the sport response with the
 * stage content into one entity, caches it and turns any error into a failed result rather than an
 * error signal. teams loads the team list from the path in API info and marks the stored choice.
 * refresh() and saving a team both drop the cache, so the next data() call fetches again.
 */
package app.binding

import app.article2.ArticleContent
import app.content2.Subscribable
import de.callemex.android.data.solmeLor.local.SolmeLorSelectionTeamEntity
import de.callemex.android.data.solmeLor.remote.SolmeLorResponseEntity
import de.callemex.android.data.remote.StageEntity
import de.callemex.android.data.remote.VideoTeaserEntity
import feature.FeatureItem
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import app.article4.ContentItem
import java.util.concurrent.Callable
import apiinfo.ApiInfoRepository
import repository.ContentRepository
import app.stage2.StageWithContent
import app.solmelor.SolmeLorData
import app.solmelor.SolmeLorRepository
import app.solmelor.SolmeLorResult
import app.solmelor.NoTeamSelectedException
import app.solmelor.Team
import app.solmelor.TeamItem

internal class SolmeLorRepositoryImpl(
    private val storeFactory: SolmeLorStoreFactory,
    private val apiInfoRepository: ApiInfoRepository,
    private val contentRepository: ContentRepository
) : SolmeLorRepository {

    /**
     * Created on first use and then reused, so the in-memory cache lasts as long as this
     * repository; a fresh local store would start empty.
     */
    private val remoteSource by lazy { storeFactory.createRemoteSource() }
    private val localStore by lazy { storeFactory.createLocalStore() }

    override fun refresh() {
        localStore.clearCache()
    }

    /**
     * Liefert ein Ergebnis mit [NoTeamSelectedException], wenn noch kein Team ausgewählt wurde.
     */
    override fun data(): Single<SolmeLorResult> {
        return if (hasSelectedTeam()) {
            if (localStore.hasCachedData()) {
                loadLocalData()
            } else loadRemoteData()
        } else {
            Single.just(SolmeLorDataState(NoTeamSelectedException()))
        }
    }

    private fun hasSelectedTeam(): Boolean {
        return localStore.hasSelectedTeam()
    }

    private fun loadLocalData(): Single<SolmeLorResult> {
        return Single.just(SolmeLorDataState(data = localStore.getCachedData()))
    }

    private fun loadRemoteData(): Single<SolmeLorResult> {
        // Single.just takes its argument right away, so the selection is read when data() is
        // called, not when the Single is subscribed.
        return Single.just(localStore.loadSelectedTeam())
            .flatMap { selection -> buildSelectionData(selection) }
            .map { wrapSuccess(it) }
            .doOnSuccess { result -> saveResult(result) }
            .onErrorReturn { wrapError(it) }
    }

    private fun buildSelectionData(selection: SolmeLorSelectionTeamEntity): SingleSource<SolmeLorData> {
        // firstOrError takes the first emission of the content stream; if the stream completes
        // empty, the NoSuchElementException ends as a failed result.
        val stageData = contentRepository.contentById(selection.link.id).firstOrError()
        val sportData = remoteSource.loadResponse(selection.sportUrl)
        return Single.zip(sportData, stageData, BiFunction<SolmeLorResponseEntity, Subscribable, SolmeLorData> { sport, stage -> combineSportAndContent(selection, sport, stage) })
    }

    private fun combineSportAndContent(selection: SolmeLorSelectionTeamEntity, sport: SolmeLorResponseEntity, subscribable: Subscribable): SolmeLorData {
        // A non-StageEntity content throws ClassCastException, and a missing logo, color, buttons
        // or matches throws at the !! operators. onErrorReturn turns both into a failed result.
        val stage = subscribable as StageEntity
        return SolmeLorDataEntity(
            selection.id,
            selection.name,
            selection.link,
            sport.team!!.logo!!,
            sport.team.color!!,
            sport.buttons!!,
            sport.matches!!,
            collectContent(stage.content())
        )
    }

    /**
     * Flattens content: FeatureItem teasers are expanded, StageWithContent is searched
     * recursively, ContentItem and VideoTeaserEntity are kept and anything else is dropped. For
     * example, [feature with teasers t1 and t2, item a, item b, item c] gives sizes 2, 3, then 4,
     * so the loop stops after b, and take keeps t1, t2 and a.
     */
    fun collectContent(content: List<Subscribable>): List<ContentItem> {
        val collected = ArrayList<Subscribable>()
        val contentSize = content.size
        // The do-while reads content[0] before its first check, so empty input must be skipped
        // here.
        if (content.isNotEmpty()) {
            var i = 0
            do {
                val subscribable = content[i]
                when (subscribable) {
                    is FeatureItem -> {
                        collected.addAll(subscribable.teasers)
                    }
                    is StageWithContent -> {
                        collected.addAll(collectContent(subscribable.content()))
                    }
                    is ContentItem -> {
                        collected.add(subscribable)
                    }
                    is VideoTeaserEntity -> {
                        collected.add(subscribable)
                    }
                }
                i++
            } while (MAX_CONTENT_ITEMS >= collected.size && contentSize > i)
        }

        // Each kept item is cast to ContentItem, and its title is set on that object itself, not
        // on a copy.
        return collected.take(MAX_CONTENT_ITEMS)
            .map { item ->
                val contentItem = item as ContentItem
                contentItem.title = MY_TEAM_TITLE
                contentItem
            }
    }

    private fun wrapSuccess(data: SolmeLorData): SolmeLorResult {
        return SolmeLorDataState(data = data)
    }

    private fun saveResult(result: SolmeLorResult) {
        // Only successful results with data are cached, so failures leave any earlier cache
        // untouched.
        if (result.isSuccess && result.data != null) {
            localStore.setCachedData(result.data!!)
        }
    }

    private fun wrapError(error: Throwable): SolmeLorResult {
        return SolmeLorDataState(error)
    }

    // region mein verein selection

    override val teams: Single<List<TeamItem>> get() {
        // Takes the first API-info emission, loads teams from its path, and reads the stored
        // selection when subscribed; the zip then marks that selection in the list.
        return apiInfoRepository.getApiInformation(true).firstOrError()
            .flatMap { content -> fetchTeamsFor(content) }
            .zipWith<SolmeLorSelectionTeamEntity, List<TeamItem>>(Single.fromCallable(Callable<SolmeLorSelectionTeamEntity> { readSelectedTeam() }),
                BiFunction<List<TeamItem>, SolmeLorSelectionTeamEntity, List<TeamItem>> { teams, selectedTeam -> markSelectedTeam(teams, selectedTeam) })
    }

    private fun fetchTeamsFor(content: ArticleContent): SingleSource<List<TeamItem>> {
        return remoteSource.loadTeams(content.path)
    }

    private fun readSelectedTeam(): SolmeLorSelectionTeamEntity {
        return localStore.loadSelectedTeam()
    }

    private fun markSelectedTeam(
        teams: List<TeamItem>,
        selectedTeam: SolmeLorSelectionTeamEntity
    ): List<TeamItem> {
        // Matches by name only and marks the first matching Team in place. If no name matches, the
        // list is returned unchanged.
        val team = teams.firstOrNull { it is Team && it.name == selectedTeam.name }
        if (team != null) {
            (team as Team).setTeamSelected(true)
        }
        return teams
    }

    override fun isVisible(): Boolean {
        return localStore.isVisible()
    }

    override fun setVisible(visible: Boolean) {
        localStore.setVisible(visible)
    }

    /**
     * Parses the stored JSON on each access; with nothing stored, the result comes from parsing
     * "{}".
     */
    override val selectedTeam: Team get() {
        return localStore.loadSelectedTeam()
    }

    override fun saveSelectedTeam(team: Team) {
        localStore.saveSelectedTeam(team)
    }

    // endregion

    companion object {

        private const val MY_TEAM_TITLE = "Mein Verein"

        /**
         * Upper bound on the items that collectContent returns.
         */
        private const val MAX_CONTENT_ITEMS = 3
    }
}
