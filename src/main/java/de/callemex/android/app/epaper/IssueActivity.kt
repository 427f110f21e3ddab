/*
 * Shows a downloaded magazine issue as a PDF in a PdfFragment with a thumbnail bar, and reports
 * the pages viewed to tracking. onCreate reads the issue id from saved state or the intent and
 * looks up the issue in the repository. It then either reuses a PdfFragment already in the
 * container, or subscribes to the issue's download and creates the fragment once a local file
 * exists. Listeners on the fragment feed the thumbnail bar, page tracking and tap handling. Taps
 * toggle the thumbnail frame, and a Handler later switches to immersive mode. None of this past
 * the layout is set up unless the CmpBridge reports ready.
 */
package de.callemex.android.app.epaper

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.graphics.PointF

import androidx.core.content.ContextCompat

import app.epaper2.CmpBridge
import app.epaper2.HiltBaseActivity
import app.download.state.Completed
import app.download.state.DownloadItem
import app.download.state.DownloadStatus
import app.download.state.Expired
import app.epaper.model.EPaperPageEvent
import app.magazine.model.Issue
import app.databinding.ActivityEpaperIssueBinding
import app.ui2.VisibilityState.HIDDEN
import app.ui2.VisibilityState.SHOWN
import app.ui2.setFullscreen
import app.ui2.setImmersiveMode
import app.util3.noId

import com.pspdfkit.annotations.Annotation
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.configuration.activity.ThumbnailBarMode
import com.pspdfkit.configuration.page.PageScrollMode
import com.pspdfkit.document.DocumentSaveOptions
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.listeners.DocumentListener
import com.pspdfkit.listeners.scrolling.DocumentScrollListener
import com.pspdfkit.listeners.scrolling.ScrollState
import com.pspdfkit.ui.PdfFragment

import de.callemex.android.core.tracking.TrackingManager
import de.callemex.MeinKlub.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.File

import javax.inject.Inject

import androidx.annotation.IntRange

import epaper.EpaperRepository
import timber.log.Timber

/**
 * Activity showing the magazine issue as PDF.
 */
class IssueActivity : HiltBaseActivity() {
    // region Properties

    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    @Inject lateinit var trackingManager: TrackingManager
    @Inject lateinit var repository: EpaperRepository
    @Inject lateinit var sdk: CmpBridge

    private lateinit var binding: ActivityEpaperIssueBinding

    /**
     * Created on demand by scheduleThumbnailHide and dropped in onStop, so a null handler means no
     * auto hide is pending.
     */
    private var handler: Handler? = null
    /**
     * Becomes HIDDEN as soon as an auto hide is scheduled and SHOWN after the thumbnails fade in;
     * onResume reads it to reapply immersive mode.
     */
    private var thumbnailState = SHOWN
    /**
     * Zero-based index of the last page reported to tracking; saved and restored across
     * recreation.
     */
    private var currentPage: Int = Int.noId()

    /**
     * Filled by restoreState from saved state or intent extras, and must be set before the
     * repository lookup.
     */
    private var issueId = ""
    /**
     * Null when the repository has no issue for issueId; showIssue then shows the fallback view,
     * and tracking events are skipped.
     */
    private var issue: Issue? = null

    /**
     * Either found in the container during onCreate or created in showPdf; listener registration
     * and removal go through this reference.
     */
    private var pdfFragment: PdfFragment? = null

    /**
     * Built once and shared by the PdfFragment and the thumbnail bar, so both get the same
     * configuration object.
     */
    private val pdfConfiguration: PdfConfiguration by lazy {
        PdfConfiguration.Builder()
            .h()
            .e()
            .f()
            .i()
            .g()
            .q(PageScrollMode.PER_PAGE)
            .o(4)
            .l(true)
            .r(false)
            .d()
    }

    // endregion
    // region Listeners
    private val scrollListener: DocumentScrollListener by lazy {
        object : DocumentScrollListener {
            override fun onDocumentScrolled(
                fragment: PdfFragment,
                currentX: Int,
                currentY: Int,
                maxX: Int,
                maxY: Int,
                extentX: Int,
                extentY: Int,
            ) {
            }

            /**
             * Only a settled scroll counts: when the fragment comes to rest on a page other than
             * currentPage, that page is stored and reported one-based, so resting on index 2 sends
             * page 3. Settling on the same page again sends nothing.
             */
            override fun onScrollStateChanged(fragment: PdfFragment, state: ScrollState) {
                if (state == ScrollState.IDLE) {
                    if (fragment.pageIndex != currentPage) {
                        currentPage = fragment.pageIndex
                        issue?.let {
                            trackingManager.dispatchEvent(EPaperPageEvent(it, currentPage + 1))
                        }
                    }
                }
            }
        }
    }

    private val documentListener: DocumentListener by lazy {
        object : DocumentListener {
            override fun onDocumentLoaded(document: PdfDocument) {
                // Reveals the PDF container only after a document has loaded, then hands the
                // document to the thumbnail bar.
                binding.frame.visibility = View.VISIBLE
                showDocument(document)
            }

            override fun onDocumentClick(): Boolean = false

            override fun onPageClick(
                document: PdfDocument,
                @IntRange(from = 0) pageIndex: Int,
                event: MotionEvent?,
                pagePosition: PointF?,
                clickedAnnotation: Annotation?,
            ): Boolean {
                // Any tap on a page toggles the thumbnail frame, and returning true consumes the
                // tap.
                toggleThumbnails()
                return true
            }

            override fun onDocumentLoadFailed(exception: Throwable) {
                Timber.e("failed to load pdf $exception")
                // A load failure shows the title view instead of an empty viewer.
                showFallbackView()
            }
            override fun onDocumentZoomed(document: PdfDocument, @IntRange(from = 0) pageIndex: Int, scaleFactor: Float) {}
            override fun onDocumentSaved(document: PdfDocument) {}
            override fun onDocumentSave(document: PdfDocument, saveOptions: DocumentSaveOptions): Boolean = true
            override fun onDocumentSaveCancelled(document: PdfDocument) {}
            override fun onDocumentSaveFailed(document: PdfDocument, exception: Throwable) {}
            override fun onPageChanged(document: PdfDocument, @IntRange(from = 0) pageIndex: Int) {}
            override fun onPageUpdated(document: PdfDocument, @IntRange(from = 0) pageIndex: Int) {}
        }
    }

    // endregion
    // region ContentView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEpaperIssueBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without a ready CmpBridge only the card view is shown, and the rest of setup, including
        // the fragment lookup and listeners, is skipped.
        if (!sdk.isReady()) {
            binding.cardView.visibility = View.VISIBLE
            return
        }

        binding.cardView.visibility = View.GONE

        // Must run before the repository lookup, which needs issueId.
        restoreState(savedInstanceState)

        // find issue object
        issue = repository.findIssueById(issueId)

        // register fragment
        pdfFragment =
            supportFragmentManager.findFragmentById(R.id.issue_pdf_fragment_container) as? PdfFragment

        // set thumbnail bar mode
        setupThumbnailBar()

        // show issue
        if (pdfFragment == null) {
            // No fragment yet, so the issue file is resolved and a fragment is built from it.
            showIssue()
        } else {
            // A fragment found in the container gets this activity's listeners attached again. If
            // its document is already loaded, the thumbnail bar is filled right away, since
            // loading may have finished before the listener was attached.
            addListeners()
            pdfFragment?.document?.let {
                showDocument(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing ends any running download subscription, so no result is handled after
        // destruction.
        disposables.dispose()
        removeListeners()
    }

    // endregion
    // region Activity lifecycle
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both values are read back by restoreState when the activity is recreated.
        outState.putInt(CURRENT_PAGE_KEY, currentPage)
        outState.putString(ISSUE_ID_KEY, issueId)
    }

    override fun onResume() {
        super.onResume()
        // fullscreen mode
        if (thumbnailState == HIDDEN) {
            // Thumbnails were hidden before leaving, so immersive mode is reapplied after a short
            // delay.
            scheduleThumbnailHide(500)
        }
    }

    override fun onStop() {
        super.onStop()
        // disable auto hide thumbnail container
        handler?.removeCallbacksAndMessages(null)
        // Pending callbacks are cleared first; with the handler gone, the next
        // scheduleThumbnailHide creates a fresh one.
        handler = null
    }

    // endregion
    // region Helper
    private fun restoreState(savedInstanceState: Bundle?) {

        // Saved state takes precedence. getString with a default does not return null for a
        // non-null bundle, so the intent is read only when there is no saved state.
        issueId =
            savedInstanceState?.getString(ISSUE_ID_KEY, "")
                ?: intent.extras?.getString(ISSUE_ID_KEY, "").orEmpty()

        currentPage =
            when {
                // On a fresh start the page comes from the intent extras, where a missing key
                // reads as 0 because Bundle.getInt defaults to 0; noId is used only when the
                // intent has no extras at all.
                savedInstanceState != null -> savedInstanceState.getInt(CURRENT_PAGE_KEY)
                else -> intent.extras?.getInt(CURRENT_PAGE_KEY) ?: Int.noId()
            }
    }

    /**
     * Cancels any pending hide before posting a new one, so repeated calls restart the delay
     * instead of stacking up. The state becomes HIDDEN at once, before immersive mode is actually
     * applied.
     */
    private fun scheduleThumbnailHide(delayMillis: Long) {
        // restart auto hide of the thumbnail container
        if (handler == null) {
            handler = Handler()
        }
        handler?.apply {
            removeCallbacksAndMessages(null)
            postDelayed(::hideSystemUi, delayMillis)
        }
        thumbnailState = HIDDEN
    }

    /**
     * Decides by the frame's visibility, which fadeOut sets to GONE only when its animation ends,
     * so a frame still fading out counts as visible.
     */
    private fun toggleThumbnails() {
        val thumbnailFrame = binding.thumbnailFrame
        if (thumbnailFrame.visibility == View.GONE) {
            thumbnailFrame.fadeIn()
            // Showing the thumbnails switches from immersive mode to plain fullscreen.
            setFullscreen()
            thumbnailState = SHOWN
        } else {
            thumbnailFrame.fadeOut()
            // Hiding the thumbnails schedules immersive mode after 150 ms.
            scheduleThumbnailHide(150)
        }
    }

    /**
     * Completed and Expired both carry a local uri; every other status maps to Uri.EMPTY, which
     * onIssueFileResolved still checks as a file.
     */
    private fun resolveIssueUri(status: DownloadStatus): Uri =
        when (status) {
            is Completed -> status.uri
            is Expired -> status.uri
            else -> Uri.EMPTY
        }

    /**
     * The thumbnail bar's own document listener is registered so the bar follows the fragment's
     * document; removeListeners detaches the same three in reverse order.
     */
    private fun addListeners() {
        pdfFragment?.addDocumentScrollListener(scrollListener)
        pdfFragment?.addDocumentListener(binding.thumbnailBar.documentListener)
        pdfFragment?.addDocumentListener(documentListener)
    }

    private fun removeListeners() {
        pdfFragment?.removeDocumentListener(documentListener)
        pdfFragment?.removeDocumentListener(binding.thumbnailBar.documentListener)
        pdfFragment?.removeDocumentScrollListener(scrollListener)
    }

    /**
     * When no issue was found, no download starts and the fallback view is shown.
     */
    private fun showIssue() = issue?.let { downloadIssue(it) } ?: showFallbackView()

    /**
     * Repository work runs on the io scheduler and results are handled on the main thread. Each
     * emitted item goes to onIssueFileResolved, and errors end in the fallback view.
     */
    private fun downloadIssue(issue: Issue) =
        repository.observeDownload(issue)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onIssueFileResolved(it) }, { onIssueLoadError(it) })
            .also {
                // Kept so onDestroy can dispose of the subscription.
                disposables.add(it)
            }


    private fun showPdf(uri: Uri) {
        binding.titleView.visibility = View.GONE

        // Assigned before addListeners, which reads pdfFragment, so the listeners attach to the
        // new fragment before it is committed into the container.
        pdfFragment = PdfFragment.newInstance(uri, pdfConfiguration)
        pdfFragment?.let {
            addListeners()
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.issue_pdf_fragment_container, it)
                .commit()
        }

        issue?.let {
            // Showing a new fragment reports page 1; later pages are reported by the scroll
            // listener.
            trackingManager.dispatchEvent(EPaperPageEvent(it, 1))
        }
    }

    private fun showFallbackView() {
        binding.titleView.visibility = View.VISIBLE
    }

    // endregion
    private fun setupThumbnailBar() {
        with(binding.thumbnailBar) {
            setThumbnailBarMode(ThumbnailBarMode.THUMBNAIL_BAR_MODE_SCROLLABLE)
            // Reads pdfFragment when a thumbnail is picked, so it moves whichever fragment is
            // current at that moment.
            setOnPageChangedListener { _, index -> pdfFragment?.pageIndex = index }
            setSelectedThumbnailBorderColor(
                ContextCompat.getColor(this@IssueActivity, R.color.brand_color)
            )
        }
    }

    private fun showDocument(document: PdfDocument) {
        // set document to thumbnail bar
        binding.thumbnailBar.setDocument(document, pdfConfiguration)
        // The thumbnail frame fades in for each loaded document.
        binding.thumbnailFrame.fadeIn()
    }

    private fun onIssueFileResolved(item: DownloadItem) {
        // The uri's string form is used directly as a file path, and only an existing file opens
        // the PDF.
        val file = File(resolveIssueUri(item.status).toString())
        if (file.exists()) {
            showPdf(Uri.fromFile(file))
        } else {
            showFallbackView()
        }
    }

    private fun onIssueLoadError(throwable: Throwable) = showFallbackView()

    private fun hideSystemUi() = setImmersiveMode()

    companion object {
        // Both keys are prefixed with the class's simple name and serve for intent extras as well
        // as saved state.
        val ISSUE_ID_KEY = IssueActivity::class.java.simpleName + "_issueId"

        val CURRENT_PAGE_KEY = IssueActivity::class.java.simpleName + "_currentPage"

        // Only the issue id is passed, so the start page comes from restoreState's intent branch.
        fun createIntent(context: Context, issueId: String): Intent =
            Intent(context, IssueActivity::class.java).putExtra(ISSUE_ID_KEY, issueId)

    }
}
