/*
 * An abstract data binding base for the video player layout. It holds the VideoPlayerUI view and
 * the bindable FullscreenVideoPlayerViewModel that an implementation observes and applies to that
 * view.
 */
package video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.callemex.android.video.bitmovin.VideoPlayerUI;
import de.callemex.android.video.bitmovin.fullScreen.FullscreenVideoPlayerViewModel;

public abstract class VideoPlayerBinding extends ViewDataBinding {
    @NonNull
    public final VideoPlayerUI videoPlayer;

    /**
     * The implementation's setViewModel writes this field, and executeBindings reads it.
     */
    @Bindable
    public FullscreenVideoPlayerViewModel mViewModel;

    public VideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        VideoPlayerUI videoPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoPlayer = videoPlayer;
    }
}
