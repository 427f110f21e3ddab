/*
 * Acts as a FrameLayout that inflates the player controller layout and exposes methods to switch
 * icons, toggle visibility and render playback progress. The layout is inflated and added in init.
 * The child views are looked up lazily from that root on first access and cached afterwards.
 * Callers attach one click listener and one seek listener through setListeners. They push position
 * updates through updateProgress, which for non-live content also posts a seekbar update.
 */
package app.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatSeekBar
import app.util2.TimeUtils
import app.util3.getViewDrawable
import de.callemex.MeinKlub.R

class VideoControllerView constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  fun setFullScreenOpenIcon() { fullScreenIcon.setImageResource(R.drawable.ic_player_open_fullscreen) }

  fun hideFullScreenIcon() { fullScreenIcon.visibility = View.GONE }

  fun hidePlayPauseButton() { playPauseButton.visibility = View.INVISIBLE }

  fun hideShareIcon() { shareIcon.visibility = View.GONE }

  fun setFullScreenCloseIcon() { fullScreenIcon.setImageResource(R.drawable.ic_player_close_fullscreen) }

  /**
   * Calling setListeners with its null defaults detaches every click and seek listener set there.
   */
  fun resetClickListeners() { setListeners() }

  /**
   * One click listener serves the close icon, seekbar, fullscreen icon and play/pause button, so
   * it must tell them apart by view. shareIcon is never wired here.
   */
  fun setListeners(listener: View.OnClickListener? = null, seekListener: SeekBar.OnSeekBarChangeListener? = null) {
    closeIcon.setOnClickListener(listener)
    videoSeekbar.setOnClickListener(listener)
    fullScreenIcon.setOnClickListener(listener)
    playPauseButton.setOnClickListener(listener)
    videoSeekbar.setOnSeekBarChangeListener(seekListener)
  }

  fun showCloseIcon() { closeIcon.visibility = View.VISIBLE }

  fun showPlayPauseButton() { playPauseButton.visibility = View.VISIBLE }

  /**
   * In fullscreen the close icon is shown and the fullscreen button switches to its close
   * drawable. Otherwise the close icon is removed and the open drawable is restored.
   */
  fun updateCloseIcon(isFullscreen: Boolean) {
    when {
      isFullscreen -> {
        closeIcon.visibility = View.VISIBLE
        setFullScreenCloseIcon()
      }
      else -> {
        closeIcon.visibility = View.GONE
        setFullScreenOpenIcon()
      }
    }
  }

  fun setPlayIcon() { playPauseButton.setImageResource(R.drawable.ic_play_big) }

  fun setPauseIcon() {
    playPauseButton.setImageResource(R.drawable.ic_pause_big)
  }

  fun setReplayIcon() { playPauseButton.setImageResource(R.drawable.ic_replay) }

  /**
   * Handles three cases: live, unknown duration (negative) and normal playback. For example,
   * duration 90000 with position 30000 shows both formatted times and posts a seekbar update with
   * max 90000 and progress 30000.
   */
  fun updateProgress(isLive: Boolean, currentPositionMs: Int, duration: Int) {
    if (isLive) {
      with(videoSeekbar) {
        // In live mode the bar is filled with max 1 and progress 1, and the thumb is removed.
        // postSeekbarUpdate puts the thumb back for non-live content.
        setMax(1)
        setProgress(1)
        setThumb(null)
      }
      timeSeparator.visibility = View.GONE
      this.duration.visibility = View.GONE
      position.visibility = View.GONE
      liveLabel.visibility = View.VISIBLE
    } else {
      // Only the time texts are hidden here. The live label and seekbar keep whatever state the
      // previous call left them in.
      if (duration < 0) {
        timeSeparator.visibility = View.GONE
        this.duration.visibility = View.GONE
        position.visibility = View.GONE
      } else {
        this.duration.text = TimeUtils.formatDuration(duration)
        this.position.text = TimeUtils.formatDuration(currentPositionMs)

        timeSeparator.visibility = View.VISIBLE
        this.duration.visibility = View.VISIBLE
        this.position.visibility = View.VISIBLE
        liveLabel.visibility = View.GONE
        postSeekbarUpdate(isLive = false, currentPositionMs = currentPositionMs, duration = duration)
      }
    }
  }

  /**
   * Runs on the seekbar's message queue, so the values apply after any pending layout. A true
   * isLive makes the posted block do nothing. The position text is set again inside, so the text
   * matches the values the seekbar receives.
   */
  fun postSeekbarUpdate(isLive: Boolean, currentPositionMs: Int, duration: Int) {
    videoSeekbar.post {
      if (!isLive) {
        videoSeekbar.run {
          max = duration
          progress = currentPositionMs
          // The thumb is set on every update, because live mode sets it to null.
          thumb = getViewDrawable(R.drawable.player_seekbar_thumb)
          thumbOffset = 0
        }

        position.text = TimeUtils.formatDuration(currentPositionMs)
      }
    }
  }

  /**
   * Inflated without attaching, then added once in init. The lazy views below need rootView only
   * when they are first read.
   */
  private val rootView: View = LayoutInflater.from(context).inflate(R.layout.bild_video_ui_controller, this, false)
  init { addView(rootView) }

  val closeIcon: View by lazy<View> { rootView.findViewById(R.id.closeIcon) }
  val duration: TextView by lazy<TextView> { rootView.findViewById(R.id.duration) }
  val fullScreenIcon: AppCompatImageButton by lazy<AppCompatImageButton> { rootView.findViewById(R.id.fullScreenIcon) }
  val playPauseButton: AppCompatImageButton by lazy<AppCompatImageButton> { rootView.findViewById(R.id.playPauseButton) }
  val position: TextView by lazy<TextView> { rootView.findViewById(R.id.position) }
  val shareIcon: View by lazy<View> { rootView.findViewById(R.id.shareIcon) }
  /**
   * These views are changed only by updateProgress, postSeekbarUpdate and setListeners.
   */
  private val timeSeparator: View by lazy<View> { rootView.findViewById(R.id.timeSeparator) }
  private val videoSeekbar: AppCompatSeekBar by lazy<AppCompatSeekBar> { rootView.findViewById(R.id.videoSeekbar) }
  private val liveLabel: View by lazy<View> { rootView.findViewById(R.id.liveLabel) }
}
