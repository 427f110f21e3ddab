/*
 * Supplies use cases as suspend lambdas that call ContentRepository afresh on every invocation,
 * not when the lambda is built. Only the old-menu use case runs its call through
 * suspendResultWrapper on dispatcherProvider.main. The privacy and breaking-news ones cast the
 * repository result to the expected ResultWrapper type.
 */
package app.analysis

import app.article.Article
import app.dispatch.DispatcherProvider
import app.stage2.AnnouncementItem
import app.util2.ResultWrapper
import app.util2.suspendResultWrapper
import repository.ContentRepository
import menu.MenuData

class UseCaseModule {

    fun provideGetOldMenuUseCase(
        contentRepository: ContentRepository,
        dispatcherProvider: DispatcherProvider
    ): suspend () -> ResultWrapper<MenuData> {
        return {
            suspendResultWrapper(dispatcherProvider.main) { contentRepository.menuOld() }
        }
    }

    fun provideGetPrivacyUseCase(contentRepository: ContentRepository): suspend () -> ResultWrapper<Article> {
        // Passed through, with no wrapping or dispatcher switch.
        @Suppress("UNCHECKED_CAST")
        return { contentRepository.privacy() as ResultWrapper<Article> }
    }

    fun provideBreakingNewsUseCase(contentRepository: ContentRepository): suspend () -> ResultWrapper<AnnouncementItem> {
        // This is the same pass-through as the privacy use case, cast to a ResultWrapper of
        // AnnouncementItem instead.
        @Suppress("UNCHECKED_CAST")
        return { contentRepository.breakingNews() as ResultWrapper<AnnouncementItem> }
    }
}
