/*
 * Declares the method a generated component implements so that VideoPlayerBaseView can inject a
 * VideoPlayerUI.
 */
package app.player2;

import de.callemex.android.video.bitmovin.VideoPlayerUI;

public interface VideoPlayerUiInjector {

    void inject(VideoPlayerUI videoPlayerUI);

}
