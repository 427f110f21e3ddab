/*
 * Suspending source of issues, delivered as NewsTickerItemUi lists inside a ResultWrapper.
 */
package app.issues.domain

import app.teaser.NewsTickerItemUi
import app.util2.ResultWrapper

interface IssueRepository {
  suspend fun loadIssues(): ResultWrapper<List<NewsTickerItemUi>>
}
