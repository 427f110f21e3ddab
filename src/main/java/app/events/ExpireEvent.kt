package app.events

import app.epaper.model.IssueInfo
import app.magazine.model.Issue
import tracking.TrackingEvent2

/**
 * Sent when the prompt to update an expired e-paper issue opens; pageInfo describes the issue
 * as EPaperPageEvent does.
 */
class ExpireEvent(issue: Issue) : TrackingEvent2("epaper", "expire", "", "epaper_expire") {

    val pageInfo = IssueInfo(
        id = issue.id,
        name = issue.name,
        club = issue.description,
        pageCount = issue.pageCount,
        publicationDate = issue.date,
    )
}
