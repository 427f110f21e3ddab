package app.epaper2

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import de.callemex.MeinKlub.R
import de.callemex.android.app.epaper.IssueActivity
import de.callemex.android.core.epaper.viewModel.IssueViewModel
import de.callemex.android.core.link.Link
import de.callemex.android.core.subscription.Subscription
import de.callemex.android.core.tracking.TrackingManager
import app.access.PermissionState
import app.dialog.MessageBottomSheetDialog as BottomSheetDialog
import app.dialog.DialogButton
import app.dispatch.ScopeProvider
import app.download.state.NotStarted as Cancelled
import app.download.state.Completed
import app.download.state.Expired
import app.download.state.Idle
import app.download.state.Interrupted
import app.download.state.Pending
import app.util3.unwrapContext
import epaper.EpaperActions
import epaper.EpaperRepository
import link2.LinkHandler
import link2.LinkTypes
import tracking.ExpireEvent
import tracking.TrackingEvent
import kotlinx.coroutines.launch

/**
 * Handles clicks on epaper issue items: region sheet, update prompt, opening or loading an issue,
 * and the offer page when permission is missing.
 */
class EPaperClickCallbackImpl(
    private val repository: EpaperRepository,
    private val linkManager: LinkHandler,
    private val trackingManager: TrackingManager,
    private val scopeProvider: ScopeProvider
) : EpaperActions {

    override fun showShareSheet(view: View, ePaperId: String) {

        var context = view.unwrapContext()
        // Only a FragmentActivity supplies the fragment manager that hosts the sheet; for any
        // other unwrapped context the click does nothing.
        if(context is FragmentActivity) {
            var fragment = EPaperRegionFragment.newInstance(ePaperId)
            fragment.show(context.supportFragmentManager, EPaperRegionFragment::class.java.simpleName)
        }
    }

    override fun openIssue(view: View, issueViewModel: IssueViewModel) {

        issueViewModel.removeDownload()
    }

    override fun downloadIssue(view: View, subscription: Subscription, issueViewModel: IssueViewModel, permission: PermissionState) {

        val context = view.context

        // The expire event is sent as soon as the prompt opens, before either button is chosen,
        // and is skipped when the issue is null.
        issueViewModel.model?.let {
            trackingManager.dispatchEvent(ExpireEvent(it))
        }

        val builder = BottomSheetDialog.Builder(context)

        builder.titleRes = R.string.update_issue_title
        builder.messageRes = R.string.update_issue_message

        builder.negativeButton = (
            DialogButton(
                text = R.string.read_on ) {
            issueViewModel.model?.let {
                trackingManager.dispatchEvent(TrackingEvent(it, view.context.getString(R.string.read_on)))
            }
        })
        builder.positiveButton = (DialogButton(text = R.string.refresh) {
            issueViewModel.model?.let {
                trackingManager.dispatchEvent(TrackingEvent(it, view.context.getString(R.string.refresh)))
            }
            // Without granted permission, refresh leads to the offer page instead of fetching the
            // issue.
            if(permission != PermissionState.GRANTED) {
                val link = Link(
                    linkType = LinkTypes.offerPageType,
                    subscription = subscription
                )
                // openLink runs in a coroutine on the provider's scope, using the context captured
                // when the prompt was built.
                scopeProvider.scope.launch {
                    linkManager.openLink(link, context)
                }
            } else {
                //fetch issue
                issueViewModel.fetchIssue()
            }
        })

        val dialog = builder.build()
        dialog.show()
    }

    @SuppressLint("CheckResult")
    override fun deleteIssue(view: View, subscription: Subscription, issueViewModel: IssueViewModel, permission: PermissionState) {
        val issueId = issueViewModel.id

        // A click on an item with an empty id is ignored.
        if (issueId.isEmpty()) {
            return
        }

        // Without permission only a completed download may still be opened; every other state goes
        // to the offer page.
        if(permission != PermissionState.GRANTED && issueViewModel.state.get() !is Completed) {
            val context = view.context
            val link = de.callemex.android.core.link.Link(
                id = 999090909,
                linkType = LinkTypes.offerPageType,
                subscription = subscription
            )
            scopeProvider.scope.launch {
                linkManager.openLink(link, context)
            }
            return
        }

        // Pending and Interrupted ask before retrying, Cancelled and Idle start loading, and
        // Completed and Expired open the reader. Any other state ignores the click.
        when (issueViewModel.state.get()) {
            is Pending -> showInterruptedDialog(view, issueViewModel)
            is Interrupted -> showInterruptedDialog(view, issueViewModel)
            is Cancelled -> issueViewModel.load()
            is Completed -> startIssueActivity(view.context, issueViewModel)
            Idle -> issueViewModel.load()
            is Expired -> startIssueActivity(view.context, issueViewModel)
            else -> {}
        }
    }

    /**
     * Stores the chosen region through the repository; nothing goes to the tracking manager here.
     */
    override fun trackEvent(ePaperId: String, regionId: String) {
        repository.saveSetting(ePaperId, regionId)
    }

    override fun onLoadingClicked(view: View, issueViewModel: IssueViewModel) {
        issueViewModel.cancelDownload()
    }

    private fun showInterruptedDialog(view: View, issueViewModel: IssueViewModel) {

        val builder = BottomSheetDialog.Builder(view.context)

        builder.titleRes = R.string.epaper_notification_download_interrupted
        builder.messageRes = R.string.e_paper_retry_download_message

        // Cancel runs no action of its own.
        builder.negativeButton = (DialogButton(R.string.cancel) {
        })

        builder.cancelable = true

        builder.positiveButton = (DialogButton(R.string.retry) {
            issueViewModel.load()
        })

        val dialog = builder.build()
        dialog.show()
    }

    private fun startIssueActivity(context: Context, issueViewModel: IssueViewModel) {
        context.startActivity(IssueActivity.createIntent(context, issueViewModel.id))
    }
}
