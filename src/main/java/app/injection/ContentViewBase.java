/*
 * Abstract type that joins the view component with the custom-view and video-player-UI injectors
 * and GeneratedComponent; it declares no members.
 */
package app.injection;

import app.player2.VideoPlayerUiInjector;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;
import views.CustomViewInjector;

public abstract class ContentViewBase implements ViewComponent, GeneratedComponent, CustomViewInjector, VideoPlayerUiInjector {
}
