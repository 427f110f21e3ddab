/*
 * Use case that asks the e-paper repository for a kiosk entry, using the String param together
 * with kioskUrl, and returns a Single of the Magazine.
 */
package app.usecase

import app.magazine.model.Magazine
import app.usecase2.ExecutionThread
import app.usecase2.PostExecutionThread
import app.usecase2.UseCase
import epaper.EpaperRepository
import io.reactivex.Single

class KioskArticlesUseCase(
  var kioskUrl: String,
  private val repository: EpaperRepository,
  executionThread: ExecutionThread,
  postExecutionThread: PostExecutionThread
) : UseCase<Magazine, String>(executionThread, postExecutionThread) {

  /**
   * kioskUrl is mutable, so each build reads its current value. A null param throws
   * NullPointerException.
   */
  override fun build(params: String?): Single<Magazine> {
    return repository.getKioskEntry(params!! , kioskUrl)
  }

}
