/*
 * Start target for a page of an issue. pageInfo is computed once from the issue, but equals and
 * hashCode use only the constructor properties.
 */
package app.epaper.model

import app.magazine.model.Issue

data class EPaperPageEvent(
  val issue: Issue,
  val currentPageIndex: Int,
) : StartTarget {
  val pageInfo = IssueInfo(
    id = issue.id,
    name = issue.name,
    club = issue.description,
    pageCount = issue.pageCount,
    publicationDate = issue.date,
  )

  override fun toString(): String = "ViewEPaperPageEvent(issue=$issue, currentPageIndex=$currentPageIndex)"
}
