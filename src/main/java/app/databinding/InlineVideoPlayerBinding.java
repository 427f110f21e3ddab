/*
 * Declares the player view and four bindable variables for an inline video layout. The four
 * setters are abstract, so a concrete subclass supplies the binding logic and receives the player
 * view through this constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleClickCallback;
import logging.CrashlyticsLogger;
import app.video.VideoComponents;
import de.callemex.android.app.video.InlineVideoPlayerUI;
import de.callemex.android.core.tracking.TrackingManager;

public abstract class InlineVideoPlayerBinding extends ViewDataBinding {

    @NonNull
    public final InlineVideoPlayerUI playerView;
    @Bindable
    public ArticleClickCallback mContent;
    @Bindable
    public CrashlyticsLogger mPlayerState;
    @Bindable
    public TrackingManager mTrackingManager;
    @Bindable
    public VideoComponents mVideoSource;

    /**
     * Stores only the player view. The remaining arguments go to ViewDataBinding unchanged.
     */
    public InlineVideoPlayerBinding(Object obj, View view, int i, InlineVideoPlayerUI inlinevideoplayerui) {
        super(obj, view, i);
        playerView = inlinevideoplayerui;
    }

    public abstract void setContent(@Nullable ArticleClickCallback articleclickcallback);

    public abstract void setPlayerState(@Nullable CrashlyticsLogger crashlyticslogger);

    public abstract void setTrackingManager(@Nullable TrackingManager trackingmanager);

    public abstract void setVideoSource(@Nullable VideoComponents videocomponents);
}
