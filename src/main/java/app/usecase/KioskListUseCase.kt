/*
 * Use case that loads the magazine library from the e-paper repository's getIssueList and returns
 * it as a Single.
 */
package app.usecase

import app.magazine.model.MagazineLibrary
import app.usecase2.ExecutionThread
import app.usecase2.PostExecutionThread
import app.usecase2.UseCase
import epaper.EpaperRepository
import io.reactivex.Single

class KioskListUseCase(
  private val repository: EpaperRepository,
  executionThread: ExecutionThread,
  postExecutionThread: PostExecutionThread
) : UseCase<MagazineLibrary, Unit>(executionThread, postExecutionThread) {

  /**
   * The Unit param is ignored, so passing null is accepted.
   */
  override fun build(params: Unit?): Single<MagazineLibrary> {
    return repository.getIssueList()
  }

}
