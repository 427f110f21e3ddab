/*
 * Injects a VideoPlayerUI during construction. inject() fetches the component from a
 * ViewComponentManager created on first use, casts the component to VideoPlayerUiInjector, and
 * passes this view cast to VideoPlayerUI.
 */
package app.player2;

import android.content.Context;
import android.util.AttributeSet;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import de.callemex.android.video.bitmovin.VideoPlayerUI;

public abstract class VideoPlayerBaseView extends BaseVideoLayout
        implements dagger.hilt.internal.GeneratedComponentManager {

    public ViewComponentManager componentManager;
    public boolean injected = false;

    public VideoPlayerBaseView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        // Injection runs inside the constructor, so the fields are set before any code that uses
        // the finished view; the injected flag turns later calls into no-ops.
        inject();
    }

    public final ViewComponentManager getComponentManager() {
        // Lazy creation with no lock, unlike the activity base class; it is meant for the view's
        // own thread.
        if (componentManager == null) {
            componentManager = createComponentManager();
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            VideoPlayerUiInjector componentProxy = (VideoPlayerUiInjector) generatedComponent();
            VideoPlayerUI videoPlayerUI = (VideoPlayerUI) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            componentProxy.inject(videoPlayerUI);
        }
    }
}
