package epaper

import android.view.View
import app.access.PermissionState
import de.callemex.android.core.epaper.viewModel.IssueViewModel
import de.callemex.android.core.subscription.Subscription

/**
 * Click callbacks for issue views. The generated issue bindings check the callback for null before
 * calling it, and pass their issue view model along.
 */
interface EpaperActions {
    fun trackEvent(label: String, action: String)
    fun downloadIssue(view: View, subscription: Subscription, item: IssueViewModel, issueLoader: PermissionState)
    fun deleteIssue(view: View, subscription: Subscription, issue: IssueViewModel, context: PermissionState)
    fun onLoadingClicked(view: View, issue: IssueViewModel)
    fun openIssue(view: View, issue: IssueViewModel)
    fun showShareSheet(view: View, shareUrl: String)
}
