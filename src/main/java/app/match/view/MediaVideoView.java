/*
 * Extends the platform video view so the last URI passed to `setVideoURI` can be read back. After
 * each start or pause it reports the call to an optional listener.
 */
package app.match.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

public class MediaVideoView extends VideoView {

    public interface MediaStateListener {
        void onStart();
        void onPause();
    };

    /** media state listener. **/
    public MediaStateListener mediaStateListener;

    /** uri backing field. **/
    public Uri videoUri;

    protected MediaVideoView(Context context) {
        super(context);
    }

    public MediaVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Uri getVideoURI() {
        return videoUri;
    }

    @Override
    public void pause() {
        super.pause();

        // The listener runs after the platform call, so playback has already been asked to pause.
        if (mediaStateListener != null) {
            mediaStateListener.onPause();
        }
    }

    public void setMediaStateListener(MediaStateListener mediaStateListener) {
        this.mediaStateListener = mediaStateListener;
    }

    @Override
    public void setVideoURI(Uri uri) {
        super.setVideoURI(uri);

        // Stored after the platform call; `getVideoURI` returns null until a URI has been set.
        this.videoUri = uri;
    }

    @Override
    public void start() {
        super.start();

        if (mediaStateListener != null) {
            mediaStateListener.onStart();
        }
    }
}
