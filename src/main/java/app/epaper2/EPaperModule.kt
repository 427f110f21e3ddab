/*
 * Wires the e-paper feature's Dagger bindings, where each provider builds one concrete class
 * behind an interface from its injected parameters. The EpaperViewHolderFactory from
 * provideRegionController needs the EpaperAdapterFactory from provideRegionViewFactory, so Dagger
 * builds the IssueItemDelegate first and passes it in. Both providers read the same injected
 * Boolean isDebug.
 */
package app.epaper2

import app.access.PermissionChecker
import app.dispatch.ScopeProvider
import app.local.NotificationFactory
import app.usecase.ArticlesUseCase
import app.usecase.BreakingNewsUseCase
import app.usecase.VideoUseCase
import app.util2.Clock
import link2.LinkHandler
import dagger.Provides
import de.callemex.android.core.tracking.TrackingManager
import epaper.EpaperActions
import epaper.EpaperAdapterFactory
import epaper.EpaperRepository
import epaper.EpaperViewHolderFactory

@dagger.Module
internal class EPaperModule {

    /**
     * Has no dependencies and no scope annotation, so each injection gets a new
     * EPaperNotificationFactory.
     */
    @Provides
    fun provideStateHolder(): NotificationFactory {
        return EPaperNotificationFactory()
    }

    @Provides
    fun provideEPaperInteractor(
        repository: EpaperRepository,
        linkManager: LinkHandler,
        trackingManager: TrackingManager,
        scopeProvider: ScopeProvider
    ): EpaperActions {
        return EPaperClickCallbackImpl(repository, linkManager, trackingManager, scopeProvider)
    }

    @Provides
    fun provideRegionController(
        repository: EpaperRepository,
        permissionHandler: PermissionChecker,
        regionViewFactory: EpaperAdapterFactory,
        isDebug: Boolean
    ): EpaperViewHolderFactory {
        return EPaperItemFactory(
            repository,
            permissionHandler,
            regionViewFactory,
            isDebug
        )
    }

    @Provides
    fun provideRegionViewFactory(
        repository: EpaperRepository,
        serverTime: Clock,
        fetchEPaper: BreakingNewsUseCase,
        cancelEPaper: ArticlesUseCase,
        removeEPaper: VideoUseCase,
        isDebug: Boolean
    ): EpaperAdapterFactory {
        // IssueItemDelegate takes isDebug as its second argument, ahead of the clock and use
        // cases, unlike this method's parameter order.
        return IssueItemDelegate(
            repository,
            isDebug,
            serverTime,
            fetchEPaper,
            cancelEPaper,
            removeEPaper
        )
    }
}
