/*
 * Sends a data model to the matching factory by its runtime type and returns that factory's UI
 * model. Teasers go through createTeaser, which builds the plain teaser and wraps it in a video
 * teaser. The video teaser also receives the logger, the video repository and the connectivity
 * checker.
 */
package app.teaser

import logging.CrashlyticsLogger
import de.callemex.android.data.lean.model.BaseModel
import app.model.BreakingNewsModel
import app.model.ContainerModel
import app.model.ImageModel
import app.model.TeaserModel
import app.util2.ConnectivityChecker
import video.playback.VideoRepository

class ModelUiMapper(
  private val imageUiFactory: ImageUiMapper,
  private val teaserUiFactory: TeaserUiFactory,
  private val videoUiFactory: VideoUiFactory,
  private val breakingNewsUiFactory: BreakingNewsUiFactory,
  private val getVideoUseCase: VideoRepository,
  private val crashlyticsLogger: CrashlyticsLogger,
  private val netUtils: ConnectivityChecker,
) {

  fun toUi(model: BaseModel?, host: ContentKind): UiModel? {
    // A teaser counts as inline only when the host is ARTICLE. Any other non-null model type
    // produces UnknownUi with its class name instead of null.
    return when (model) {
        is BreakingNewsModel -> breakingNewsUiFactory.create(model)
        is ImageModel -> imageUiFactory.mapImage(model)
        is ContainerModel -> imageUiFactory.mapContainer(model)
        is TeaserModel -> createTeaser(model, host == ContentKind.ARTICLE)
        null -> null
        else -> UnknownUi(model::class.java.simpleName)
    }
  }

  fun createTeaser(model: TeaserModel, isInline: Boolean): UiModel? {
      val teaser = teaserUiFactory.create(model)
      // The result is null whenever videoUiFactory returns null; otherwise the plain teaser is
      // wrapped together with the video.
      return videoUiFactory.create(model, isInline)
        ?.let { video ->
          VideoTeaserUi(video, teaser, crashlyticsLogger, getVideoUseCase, netUtils)
        }
  }

}
