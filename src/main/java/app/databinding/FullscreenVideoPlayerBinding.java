/*
 * Abstract binding for the activity_fullscreen_video_player layout. It exposes the close button,
 * the FullscreenVideoPlayerUI player view and the root ConstraintLayout, plus four bindable
 * variables whose setters a concrete subclass implements. Unlike a bind-only binding, it creates
 * its own view tree: inflate forwards to inflateLayoutWithComponent with the default binding
 * component. getPlayerState is the only variable with a read accessor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.util2.ConnectivityChecker;
import de.callemex.MeinKlub.R;
import de.callemex.android.app.video.FullscreenVideoPlayerUI;
import de.callemex.android.core.tracking.TrackingManager;
import de.callemex.android.video.bitmovin.fullScreen.FullscreenVideoPlayerViewModel;
import logging.CrashlyticsLogger;

public abstract class FullscreenVideoPlayerBinding extends ViewDataBinding {

    // views
    @NonNull
    public final AppCompatImageButton closeButton;
    @NonNull
    public final FullscreenVideoPlayerUI playerView;
    @NonNull
    public final ConstraintLayout rootLayout;

    // variables
    @Bindable
    public ConnectivityChecker playerItem;
    @Bindable
    public FullscreenVideoPlayerViewModel playerViewModel;
    @Bindable
    public TrackingManager trackingManager;
    @Bindable
    public CrashlyticsLogger playerState;

    /**
     * Keeps the three views from the layout. The four variable fields stay null until they are
     * assigned.
     */
    public FullscreenVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageButton closeButton, FullscreenVideoPlayerUI playerView, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.playerView = playerView;
        this.rootLayout = rootLayout;
    }

    @Nullable
    public CrashlyticsLogger getPlayerState() {
        // Returns whatever was last stored in the field, or null if nothing has been set.
        return playerState;
    }

    /**
     * Assigning the public field directly runs none of the subclass's setter code, so any view
     * update that depends on it does not happen.
     */
    public abstract void setPlayerState(@Nullable CrashlyticsLogger playerState);

    public abstract void setPlayerItem(@Nullable ConnectivityChecker playerItem);

    public abstract void setPlayerViewModel(@Nullable FullscreenVideoPlayerViewModel playerViewModel);

    public abstract void setTrackingManager(@Nullable TrackingManager trackingManager);

    @NonNull
    public static FullscreenVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateLayoutWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FullscreenVideoPlayerBinding inflateLayoutWithComponent(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // Inflates with a null parent and attachToParent false. The caller must therefore place
        // getRoot() into its window or container itself.
        return (FullscreenVideoPlayerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_fullscreen_video_player, null, false, _bindingComponent);
    }

}
