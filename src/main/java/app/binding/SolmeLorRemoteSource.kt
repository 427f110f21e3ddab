/*
 * Wraps blocking network fetches in RxJava Singles. Each fetch runs only when the Single is
 * subscribed, on the subscriber's thread, and an IOException becomes the Single's error. Every
 * request passes the no-cache option. loadResponse returns the team's sport response unchanged,
 * while loadTeams flattens a navigation tree into a grouped list.
 */
package app.binding

import de.callemex.android.data.solmeLor.local.SolmeLorSelectionTeamEntity
import de.callemex.android.data.solmeLor.local.SolmeLorSelectionTitleEntity
import de.callemex.android.data.solmeLor.remote.SolmeLorResponseEntity
import de.callemex.android.data.remote.NavigationEntity
import io.reactivex.Single
import java.io.IOException
import java.util.concurrent.Callable
import network2.noCache as NO_CACHE_NO_STORE
import network2.NetworkManager
import app.solmelor.TeamItem

internal class SolmeLorRemoteSource(
    private val networkManager: NetworkManager
) {

    fun loadResponse(url: String): Single<SolmeLorResponseEntity> {
        return Single.fromCallable(Callable<SolmeLorResponseEntity> { fetchResponse(url) })
    }

    @Throws(IOException::class)
    private fun fetchResponse(url: String): SolmeLorResponseEntity {
        return networkManager.fetch(url, SolmeLorResponseEntity::class.java, NO_CACHE_NO_STORE)
    }

    fun loadTeams(url: String): Single<List<TeamItem>> {
        return Single.fromCallable(Callable<List<TeamItem>> { fetchTeams(url) })
    }

    @Throws(IOException::class)
    private fun fetchTeams(url: String): List<TeamItem> {
        val response = networkManager.fetch(url, NavigationEntity::class.java, NO_CACHE_NO_STORE)
        val teams = ArrayList<TeamItem>()
        val linkItems = response.linkItems
        // Walks exactly two levels. For example, group A with teams x and y plus group B with team
        // z gives [title A, x, y, title B, z]. Items that are not NavigationEntity are skipped at
        // both levels, and deeper levels are never visited.
        for (navigationItemEntity in linkItems) {
            if (navigationItemEntity is NavigationEntity) {
                val navigationEntity = navigationItemEntity as NavigationEntity
                // The title is added before its teams so that each group's teams follow its
                // heading.
                teams.add(SolmeLorSelectionTitleEntity(navigationEntity.name()))
                val entities = navigationEntity.linkItems
                for (entity in entities) {
                    if (entity is NavigationEntity) {
                        teams.add(SolmeLorSelectionTeamEntity(entity as NavigationEntity))
                    }
                }
            }
        }

        return teams
    }
}
