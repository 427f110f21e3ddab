// Stand-in for the YouTube Android Player API's YouTubeInitializationResult under its own package:
// the same values as youtube.YouTubeInitializationResult, which the app's player code uses.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING,
    INTERNAL_ERROR
}
