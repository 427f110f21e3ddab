/*
 * Provider functions for content use cases. The article and stage loaders are suspend lambdas over
 * ContentRepository. The headline and newsticker providers return their given implementations
 * under the interface type. The menu and video providers wrap their arguments in MenuDependencies
 * and PlayReadyVideoFetcher.
 */
package app.injection

import app.video.player.VideoSourceLoader
import repository.ContentRepository
import app.error.InvalidContentTypeException
import headlines.GetHeadlinesUseCase
import menu.MenuModule
import menu.MenuUiFactory
import model.ArticleData
import model.StageData
import app.menu.hilt.MenuDependencies
import newsticker.GetNewstickerUseCase
import app.player.PlayReadyVideoFetcher
import usecase.GetHeadlinesUseCaseImpl
import usecase.GetNewstickerUseCaseImpl
import app.util2.Failure
import app.util2.ResultWrapper
import app.util2.Success
import video.playback.VideoRepository
import video.playback.VideoUrlPicker

class UseCaseModule {

    /**
     * The lambda narrows the repository result. Failures pass through unchanged, and a Success
     * whose value is not an ArticleData becomes a Failure holding
     * InvalidContentTypeException(expected, actual). Example: a StageData returned for an article
     * id gives ("ArticleData", "StageData"), and a null value gives actual "NULL".
     */
    fun provideGetArticleUseCase(contentRepository: ContentRepository): suspend (String) -> ResultWrapper<ArticleData> =
        { id ->
            when (val result = contentRepository.article(id)) {
                is Failure -> result
                is Success -> if (result.value is ArticleData) {
                    result
                } else {
                    Failure(
                        InvalidContentTypeException(
                            ContentClassNames.getArticleClassName(),
                            result.value?.let { it::class.java.simpleName } ?: "NULL"
                        )
                    )
                }
            }
        }

    fun provideGetHeadlinesUseCase(
        getHeadlinesUseCaseImpl: GetHeadlinesUseCaseImpl,
    ): GetHeadlinesUseCase = getHeadlinesUseCaseImpl

    fun provideNavigationMenu(contentRepository: ContentRepository, menuUiFactory: MenuUiFactory): MenuModule =
        MenuDependencies(contentRepository, menuUiFactory)

    fun provideGetNewstickerUseCase(getNewstickerUseCaseImpl: GetNewstickerUseCaseImpl): GetNewstickerUseCase =
        getNewstickerUseCaseImpl

    /**
     * Same narrowing as the article lambda, checked against StageData. A value that is not a
     * StageData, or a null value, becomes a Failure with InvalidContentTypeException instead of
     * passing through as a Success.
     */
    fun provideGetStageUseCase(contentRepository: ContentRepository): suspend (String) -> ResultWrapper<StageData> =
        { stageId ->
            when (val result = contentRepository.stage(stageId)) {
                is Failure -> result
                is Success -> if (result.value is StageData) {
                    result
                } else {
                    Failure(
                        InvalidContentTypeException(
                            ContentClassNames.getStageClassName(),
                            result.value?.let { it::class.java.simpleName } ?: "NULL"
                        )
                    )
                }
            }
        }

    /**
     * Each call builds a new PlayReadyVideoFetcher from the repository, the VideoSourceLoader and
     * the VideoUrlPicker.
     */
    fun provideGetVideoUseCase(
        contentRepository: ContentRepository,
        vastManager: VideoSourceLoader,
        videoUrlExtractor: VideoUrlPicker,
    ): VideoRepository = PlayReadyVideoFetcher(contentRepository, vastManager, videoUrlExtractor)

}
