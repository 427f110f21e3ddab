package fullscreen

import androidx.activity.viewModels
import androidx.databinding.ViewDataBinding
import app.ui3.OfflineAwareActivity
import de.callemex.android.video.bitmovin.fullScreen.FullscreenVideoPlayerViewModel

/**
 * Base for fullscreen players; subclasses choose only the binding type.
 */
abstract class FullscreenVideoPlayerActivity<VDB : ViewDataBinding> :
    OfflineAwareActivity<FullscreenVideoPlayerViewModel, VDB>() {

    /**
     * The view model is created lazily and scoped to this activity.
     */
    override val viewModel: FullscreenVideoPlayerViewModel by viewModels()

    // When this is the last activity of its task, open the home screen before leaving
    override fun onBackPressed() {
        if (isTaskRoot) {
            startActivity(linkManager.createIntent(this))
        }
        super.onBackPressed()
    }
}
