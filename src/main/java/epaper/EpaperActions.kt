package epaper

import android.view.View
import app.access.PermissionState
import de.callemex.android.core.epaper.viewModel.IssueViewModel
import de.callemex.android.core.subscription.Subscription

/**
 * Click callbacks for issue views. The issue arguments are nullable, so each implementation must
 * cope with a missing issue.
 */
interface EpaperActions {
    fun trackEvent(label: String, action: String)
    fun downloadIssue(view: View, subscription: Subscription, item: IssueViewModel?, issueLoader: PermissionState)
    fun deleteIssue(view: View, subscription: Subscription, issue: IssueViewModel?, context: PermissionState)
    fun showIssueDetails(view: View, issue: IssueViewModel?)
    fun openIssue(view: View, issue: IssueViewModel?)
    fun showShareSheet(view: View, shareUrl: String)
}
