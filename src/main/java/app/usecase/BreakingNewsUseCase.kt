/*
 * Use case that hands the given issue to the e-paper repository's fetchIssue and returns its
 * Single. The thread pair is passed to UseCase.
 */
package app.usecase

import app.magazine.model.Issue
import app.usecase2.ExecutionThread
import app.usecase2.PostExecutionThread
import app.usecase2.UseCase
import epaper.EpaperRepository
import io.reactivex.Single

class BreakingNewsUseCase(
  private val repository: EpaperRepository,
  executionThread: ExecutionThread,
  postExecutionThread: PostExecutionThread
) : UseCase<Issue, Issue>(executionThread, postExecutionThread) {

  override fun build(params: Issue?): Single<Issue> {
    // A null param throws NullPointerException here, before any Single exists.
    return repository.fetchIssue(params!!)
  }

}
