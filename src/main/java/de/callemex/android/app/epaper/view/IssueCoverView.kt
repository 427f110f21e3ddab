/*
 * Drives an issue cover whose overlay, buttons and animations follow the issue's permission and
 * download status. The property setters push values into the binding, and the permission and
 * status setters also call stateController.updateForStatus. That method picks a show method by
 * status type, and the show methods set visibilities and hand the animation work to
 * LongPressAnimator. The controller's state remembers the last phase shown, so a later
 * NotDownloaded status can reverse it. The binding exists only after onFinishInflate, so any
 * setter that touches it before then throws, because binding is lateinit.
 */
package de.callemex.android.app.epaper.view

import app.access.PermissionState
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.databinding.IssueCoverViewBinding
import de.callemex.MeinKlub.R
import de.callemex.android.core.epaper.viewModel.IssueViewModel
import de.callemex.android.core.subscription.DefaultSubscription
import de.callemex.android.core.subscription.Subscription
import app.binding2.DownloadState
import epaper.EpaperActions
import app.download.state.Completed
import app.download.state.DownloadStatus
import app.download.state.Downloading
import app.download.state.Expired
import app.download.state.Interrupted
import app.download.state.NotStarted as NotDownloaded
import app.download.state.Pending
import app.download.state.Queued
import app.util2.Clock

open class IssueCoverView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
  lateinit var binding: IssueCoverViewBinding
  /**
   * Created when the view is constructed; it does not touch the binding until one of its methods
   * runs.
   */
  val stateController: IssueStateController = IssueStateController()

  var permission: PermissionState? = null
    set(state) {
      binding.setArticleInfo(state)
      field = state
      // Called after the field is assigned because updateForStatus reads permission; a null
      // permission makes it return early.
      stateController.updateForStatus()
    }

  var clickCallback: EpaperActions? = null
    set(callback) {
      binding.setPurchaseInfo(callback)
      field = callback
    }

  var subscription: Subscription = DefaultSubscription.createDefault()
    set(subscription) {
      binding.setSubscription(subscription)
      field = subscription
    }

  var status: DownloadStatus? = null
    set(status) {
      field = status
      // Called after the assignment so the when dispatch sees the new status.
      stateController.updateForStatus()
    }

  var serverTime: Clock? = null
    set(timeStamp) {
      binding.setCoverItem(timeStamp)
      field = timeStamp
    }

  var viewModel: IssueViewModel? = null
    set(viewModel) {
      // A null view model is ignored, so the previous one stays bound and stored.
      viewModel?.let {
        binding.setIssueViewModel(it)
        field = it
      }
    }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // The listener is always set, but it only fires while the controller has made rootLayout
    // long-clickable.
    binding.rootLayout.setOnLongClickListener { stateController.handleLongClick() }

    // Without animations a reattached view jumps straight to each animation's final frame.
    stateController.updateForStatus(animationsEnabled = false)
  }

  override fun onFinishInflate() {
    super.onFinishInflate()

    // Inflated with attachToRoot false so the root can be bound first and then added explicitly.
    val root = LayoutInflater.from(context).inflate(R.layout.issue_cover_view_layout, this, false)
    binding = IssueCoverViewBinding.bindView(root)
    addView(root)
  }

  inner class LongPressAnimator {
    /**
     * Returns true so it can serve as the long-click result and consume the event. It shows the
     * content container and plays the first half of the loading animation; losing focus or tapping
     * the container hides it again.
     */
    fun startHint(): Boolean {
      binding.loadingAnimation.run {
        speed = 2.4f
        progress = 0.0f
        onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
          if (!hasFocus) stopHint()
        }
      }

      binding.contentContainer.run {
        setOnClickListener { stopHint() }
        visibility = View.VISIBLE
      }

      binding.loadingAnimation.run {
        visibility = View.VISIBLE
        setMinAndMaxProgress(0.0f, 0.5f)
        // Focus is requested so that a later loss of focus triggers stopHint through the listener
        // set above.
        requestFocus()
        playAnimation()
      }

      return true
    }

    /**
     * Undoes startHint by dropping both listeners, hiding both views and rewinding the progress.
     */
    fun stopHint(): Boolean {
      binding.loadingAnimation.run {
        onFocusChangeListener = null
        visibility = View.GONE
      }

      binding.contentContainer.visibility = View.GONE
      binding.loadingAnimation.progress = 0.0f
      binding.contentContainer.setOnClickListener(null)
      return true
    }

    /**
     * The negative speed plays readAnimation backwards over its full range. With animations off,
     * it jumps to progress 0, the end point of that reverse run.
     */
    fun playCompletionAnimation(animationsEnabled: Boolean) {
      binding.lockAnimation.removeAllAnimatorListeners()
      binding.readAnimation.run {
        removeAllAnimatorListeners()
        visibility = View.VISIBLE
        pauseAnimation()
        speed = -3.0f
        setMinAndMaxProgress(0.0f, 1.0f)
      }
      binding.lockAnimation.run {
        visibility = View.VISIBLE
        pauseAnimation()
        setMinAndMaxProgress(0.0f, 1.0f)
        progress = 0.0f
      }
      if (animationsEnabled) {
        binding.readAnimation.playAnimation()
      } else {
        binding.readAnimation.progress = 0.0f
      }
    }

    fun resetQueuedAnimation(visible: Boolean) {
      binding.lockAnimation.run {
        pauseAnimation()
        // A range of 0 to 0 pins the lock animation to its first frame.
        setMinAndMaxProgress(0.0f, 0.0f)
        progress = 0.0f
        this.visibility = if (visible) View.VISIBLE else View.GONE
        removeAllAnimatorListeners()
      }
    }

    fun resetDownloadIndicator(visible: Boolean) {
      binding.readAnimation.run {
        progress = 0.0f
        this.visibility = if (visible) View.VISIBLE else View.GONE
        pauseAnimation()
        removeAllAnimatorListeners()
      }
    }

    /**
     * Rewinds both animations from where they stand. For example, a read progress of 0.4 gives a
     * range of 0 to 0.4, which plays at speed -3 from 0.4 down to 0, while the lock rewinds its
     * first half at speed -4.
     */
    fun resumeAnimations(animationsEnabled: Boolean) {
      val lastReadProgress = binding.readAnimation.progress

      binding.lockAnimation.pauseAnimation()

      binding.readAnimation.setMinAndMaxProgress(0.0f, lastReadProgress)
      binding.lockAnimation.setMinAndMaxProgress(0.0f, 0.5f)

      binding.readAnimation.speed = -3.0f
      binding.lockAnimation.speed = -4.0f

      if (animationsEnabled) {
        binding.readAnimation.playAnimation()
        binding.lockAnimation.playAnimation()
      } else {
        binding.readAnimation.progress = 0.0f
        binding.lockAnimation.progress = 0.0f
      }
    }

    /**
     * Plays the lock forward over its first half. With animations off, it jumps to 0.5, the end
     * frame of that half.
     */
    fun startQueuedAnimation(animationsEnabled: Boolean) {
      binding.lockAnimation.speed = 3.0f
      binding.readAnimation.progress = 0.0f
      binding.lockAnimation.setMinAndMaxProgress(0.0f, 0.5f)
      binding.readAnimation.pauseAnimation()

      if (animationsEnabled) {
        binding.lockAnimation.playAnimation()
      } else {
        binding.lockAnimation.progress = 0.5f
      }
    }

    fun updateDownloadingAnimation(
      animationsEnabled: Boolean,
      state: DownloadState
    ) {
      // Only a previous DOWNLOADING state animates the second half of the lock. Any other previous
      // state just hides it.
      if (state == DownloadState.DOWNLOADING) {
        binding.lockAnimation.run {
          setMinAndMaxProgress(0.5f, 1.0f)
          speed = 1.8f
          visibility = View.VISIBLE
        }

        if (animationsEnabled) {
          // RemoveOnEndListener hides the lock when the run ends and then removes itself.
          binding.lockAnimation.addAnimatorListener(RemoveOnEndListener(this@IssueCoverView))
          binding.lockAnimation.playAnimation()
        } else {
          binding.lockAnimation.progress = 1.0f
          binding.lockAnimation.visibility = View.GONE
        }
      } else {
        binding.lockAnimation.visibility = View.GONE
      }
    }

    fun setDownloadProgress(status: Downloading) {
      // For example, 30 of 120 gives 0.25. A totalSize of 0 gives 0.
      val total = status.totalSize
      binding.readAnimation.progress = if (total > 0) status.downloadSize.toFloat() / total else 0.0f
    }
  }

  /**
   * state records the phase last shown. WEAK is the neutral value that updateForState restores.
   */
  inner class IssueStateController {
    var state = DownloadState.WEAK
    val animator = LongPressAnimator()

    fun updateForStatus(animationsEnabled: Boolean = true) {
      // Long-click is disabled first; only showLocked and showCompleted turn it back on.
      binding.rootLayout.setLongClickable(false)
      val perm = permission ?: return

      // A denied permission shows the ready layout unless the issue is already downloaded.
      if (perm == PermissionState.DENIED && status !is Completed) {
        showReady()
        return
      }

      // All three buttons are hidden before dispatch. showInterrupted shows the share button
      // again, and showLocked sets the download button.
      binding.downloadButton.visibility = View.GONE
      binding.favoriteButton.visibility = View.GONE
      binding.shareButton.visibility = View.GONE

      // A null or unmatched status falls to else and leaves the buttons hidden.
      when (val status = (status)) {
        is NotDownloaded -> updateForState(animationsEnabled)
        is Pending, is Interrupted -> showInterrupted()
        is Queued -> showQueued(animationsEnabled)
        is Downloading -> showDownloading(status)
        is Completed -> showCompleted(animationsEnabled)
        is Expired -> showLocked()
        else -> Unit
      }
    }

    fun handleLongClick() = animator.startHint()

    fun showInterrupted() {
      state = DownloadState.INTERRUPTED
      binding.shareButton.visibility = View.VISIBLE
      binding.run {
        lockAnimation.visibility = View.GONE
        contentContainer.visibility = View.GONE
        readAnimation.run {
          pauseAnimation()
          progress = 0.0f
          visibility = View.VISIBLE
        }
      }
    }

    /**
     * Only the progress changes; the visibilities set by showQueued stay as they were.
     */
    fun showDownloading(status: Downloading) {
      state = DownloadState.DOWNLOADING
      animator.setDownloadProgress(status)
    }

    fun showQueued(animationsEnabled: Boolean) {
      state = DownloadState.QUEUED
      binding.run {
        loadingContainer.visibility = View.VISIBLE
        readAnimation.visibility = View.VISIBLE
        lockAnimation.visibility = View.VISIBLE
        animator.startQueuedAnimation(animationsEnabled)
      }
    }

    fun showLocked() {
      binding.run {
        loadingContainer.visibility = View.GONE
        // Copies the cover view's own visibility onto the download button.
        downloadButton.visibility = this@IssueCoverView.visibility
        favoriteButton.visibility = View.GONE
        rootLayout.setLongClickable(true)
      }
      animator.resetQueuedAnimation(visible = false)
      animator.resetDownloadIndicator(visible = false)
    }

    fun showCompleted(animationsEnabled: Boolean) {
      // Called before state is overwritten so the animator still sees the previous phase.
      animator.updateDownloadingAnimation(animationsEnabled, state)
      state = DownloadState.COMPLETED
      binding.run {
        rootLayout.setLongClickable(true)
        loadingContainer.visibility = View.GONE
        readAnimation.run {
          visibility = View.GONE
          progress = 1.0f
        }
      }
    }

    fun showReady() {
      binding.run {
        downloadButton.visibility = View.GONE
        favoriteButton.visibility = View.VISIBLE

        loadingContainer.visibility = View.GONE
        loadingAnimation.visibility = View.GONE
        contentContainer.visibility = View.GONE
      }

      animator.run {
        resetDownloadIndicator(visible = true)
        resetQueuedAnimation(visible = false)
      }
    }

    /**
     * Handles a NotDownloaded status by reversing whatever the previous phase showed. For example,
     * Completed followed by NotDownloaded plays the read animation backwards.
     */
    fun updateForState(animationsEnabled: Boolean) {
      when (state) {
        DownloadState.QUEUED,
        DownloadState.DOWNLOADING -> {
          binding.loadingContainer.visibility = View.GONE
          animator.resumeAnimations(animationsEnabled)
        }
        DownloadState.COMPLETED -> {
          binding.readAnimation.visibility = View.VISIBLE
          animator.stopHint()
          animator.playCompletionAnimation(animationsEnabled)
        }
        else -> {
          animator.resetQueuedAnimation(visible = true)
          animator.resetDownloadIndicator(visible = true)
        }
      }
      // After the reset, a second NotDownloaded in a row takes the else branch and only resets the
      // indicators.
      state = DownloadState.WEAK
    }
  }
}
