/*
 * Assigns an AudioFocusManager to the audioFocusHelper field of a VideoPlayerUI.
 */
package app.player2;

import app.audio.AudioFocusManager;
import de.callemex.android.video.bitmovin.VideoPlayerUI;

public final class VideoPlayerUiFieldSetter {
    public static void setPlayerComponent(VideoPlayerUI instance, AudioFocusManager sessionRepository) {
        instance.audioFocusHelper = sessionRepository;
    }
}
