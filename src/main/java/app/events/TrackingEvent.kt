package app.events

import app.epaper.model.IssueInfo
import app.magazine.model.Issue
import tracking.TrackingEvent2

/**
 * The choice made on the prompt to update an e-paper issue, labelled with the chosen button's
 * text; epaper describes the issue as EPaperPageEvent does.
 */
class TrackingEvent(issue: Issue, label: String) : TrackingEvent2("epaper", "update", label, "epaper_update") {

    val epaper = IssueInfo(
        id = issue.id,
        name = issue.name,
        club = issue.description,
        pageCount = issue.pageCount,
        publicationDate = issue.date,
    )
}
