package app.usecase

import app.magazine.model.Issue
import app.usecase2.ExecutionThread
import app.usecase2.PostExecutionThread
import app.usecase2.UseCase
import epaper.EpaperRepository
import io.reactivex.Single

class VideoUseCase(
  private val repository: EpaperRepository,
  executionThread: ExecutionThread,
  postExecutionThread: PostExecutionThread
) : UseCase<Issue, Issue>(executionThread, postExecutionThread) {

  /**
   * Removes the given issue's download through the repository; a null param throws at !!.
   */
  override fun build(params: Issue?): Single<Issue> {
    return repository.removeIssue(params!!)
  }

}
