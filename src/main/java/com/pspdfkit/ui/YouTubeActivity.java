/*
 * Plays a YouTube video, described by a MediaUri intent extra, inside an activity. onCreate reads
 * the URI, gets the API key from the manifest meta-data and starts the player view with this
 * activity as listener. The player library then calls back either onInitializationSuccess, which
 * hides the progress bar and loads or cues the video, or onInitializationFailure.
 */
package com.pspdfkit.ui;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.pspdfkit.R;
import com.pspdfkit.media.MediaUri;
import com.pspdfkit.media.MediaPlayback.StartOptions;
import com.pspdfkit.utils.PdfLog;

public class YouTubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    public YouTubePlayerView playerView;
    public ProgressBar progressBar;

    public StartOptions startOptions;
    public MediaUri mediaUri;

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.pspdf__you_tube_activity );

        // mediaUri is read here, before initialization starts, because the success callback
        // depends on it.
        mediaUri = getIntent().getParcelableExtra( "PSPDFKit.MediaURI" );

        progressBar = (ProgressBar) findViewById( R.id.pspdf__youtube_progressbar );
        playerView = (YouTubePlayerView) findViewById( R.id.pspdf__youtube_player );

        try {
            // GET_META_DATA is required, or metaData is not filled in.
            ApplicationInfo app = getPackageManager().getApplicationInfo( getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = app.metaData;
            // A manifest with no meta-data entries gives a null bundle, and the activity then
            // closes without starting the player.
            if ( bundle == null ) {
                PdfLog.e( "PSPDFKit", "YouTube API key not found in AndroidManifest." );
                finish();
                return;
            }
            String key = bundle.getString( "youtube_api_key" );
            // Initialization is asynchronous, and its result arrives through the listener methods
            // below.
            playerView.initialize( key, this );
        } catch ( PackageManager.NameNotFoundException e ) {
            PdfLog.e( "PSPDFKit", "YouTube API key not found in AndroidManifest." );
            finish();
        }
    }

    @Override
    public void onInitializationSuccess( YouTubePlayer.Provider provider, @NonNull YouTubePlayer player, boolean wasRestored ) {
        if ( progressBar != null) { progressBar.setVisibility( View.GONE ); }

        // A restored player keeps its earlier video and position, so loading again would restart
        // playback.
        if ( !wasRestored ) {
            startOptions = mediaUri.getStartOptions();

            String videoId = mediaUri.getUri().getQueryParameter( "v" );
            // The start time is given in seconds, the player expects milliseconds.
            if (startOptions.autoplay) {
                // With startTime 30 the video starts at 30000 ms; loadVideo begins playing, while
                // cueVideo only prepares it.
                player.loadVideo(videoId, startOptions.startTime * 1000);
            } else {
                player.cueVideo(videoId, startOptions.startTime * 1000);
            }
        }
    }

    @Override
    public void onInitializationFailure( YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult ) {
        // On failure the activity stays open with the progress bar still showing.
        Toast.makeText( getApplicationContext(), "YouTubeAPI Initialization Failed.", Toast.LENGTH_SHORT ).show();
    }
}
