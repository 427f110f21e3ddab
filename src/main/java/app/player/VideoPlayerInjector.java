/*
 * Declares the component method that injects dependencies into a BildVideoPlayerActivity.
 */
package app.player;

import de.callemex.android.app.video.BildVideoPlayerActivity;

public interface VideoPlayerInjector {

  void inject(BildVideoPlayerActivity activityContext);
}
