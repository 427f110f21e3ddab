// Stand-in for the YouTube Android Player API's YouTubePlayer and its listeners (the app's player
// names the state listener b_3 and the initialization listener c_2). No player is ever handed out
// here, see YouTubePlayerView.
package com.google.android.youtube.player;

import youtube.YouTubeInitializationResult;

public interface YouTubePlayer {

    /** Sets the fullscreen control flags. */
    void c(int flags);

    /** Sets the player state listener. */
    void a(b_3 listener);

    /** Loads a video at a start time in milliseconds. */
    void b(String videoId, int timeMillis);

    void play();

    void release();

    enum ErrorReason { NETWORK_ERROR, NOT_PLAYABLE, INTERNAL_ERROR, UNKNOWN }

    interface Provider {
        void initialize(String developerKey, c_2 listener);
    }

    /** Player state listener. */
    interface b_3 {
        /** Loading. */
        void a();

        void onLoaded(String videoId);

        /** Ad started. */
        void c();

        /** Video started. */
        void g();

        /** Video ended. */
        void h();

        void onError(ErrorReason errorReason);
    }

    /** Initialization listener. */
    interface c_2 {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }
}
