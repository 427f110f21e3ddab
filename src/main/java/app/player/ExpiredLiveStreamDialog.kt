/*
 * Shows a dialog for an expired live stream and finishes the hosting activity from either button.
 * The primary button fetches API information, reads a URL from the result's subtitle, and opens a
 * stage link built from the extracted id. The secondary button closes. If the activity is the task
 * root, it first starts linkManager's intent in a new task. The dialog can only be cancelled once
 * dismissable is set.
 */
package app.player

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import apiinfo.ApiInfoRepository
import app.article2.ArticleContent
import app.dialog.DialogButton
import app.util2.Success
import app.util3.extractBildId
import de.callemex.MeinKlub.R
import de.callemex.android.core.link.Link
import kotlinx.coroutines.launch
import link2.LinkHandler
import link2.LinkTypes

class ExpiredLiveStreamDialog : InjectableVideoPlayerFragment() {
  /**
   * Both lateinit fields must be set before a button is clicked, or access throws.
   */
  lateinit var linkManager: LinkHandler
  lateinit var apiInfoRepository: ApiInfoRepository

  override val titleRes: Int = R.string.live_stream_expired_title
  override val messageRes: Int = R.string.live_stream_expired_message

  override val primaryButton: DialogButton? = DialogButton(R.string.to_bild_live) { _ ->
    viewLifecycleOwner.lifecycleScope.launch {
      val result = apiInfoRepository.fetchApiInformation(true)
      // On a non-Success result nothing happens and the dialog stays open.
      if (result is Success) {
        // Assumes the successful value is an ArticleContent whose subtitle holds the live stream
        // URL.
        val liveStreamUrl = (result.value as ArticleContent).subtitle

        val link = Link(liveStreamUrl.extractBildId(), LinkTypes.stageType)
        with(requireActivity()) {
          finish()
          linkManager.openLink(link, requireContext())
        }
      }
    }
  }

  override val secondaryButton: DialogButton? = DialogButton(R.string.close) { _ ->
    with(requireActivity()) {
      finish()

      // Finishing the task's root activity would leave the task empty, so a fresh activity from
      // linkManager's intent is started instead.
      if (isTaskRoot) {
        val intent = linkManager.createIntent(this)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
      }
    }
  }

  /**
   * Defaults to false, so back presses and outside taps cannot dismiss the dialog until a caller
   * allows it.
   */
  var dismissable = false
  override val cancelable: Boolean get() = dismissable
  override fun isCancelable(): Boolean = dismissable
}
