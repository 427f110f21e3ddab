package app.injection;

import app.player2.VideoPlayerUiInjector;
import components.ViewComponent;
import hiltcore.GeneratedComponent;
import views.CustomViewInjector;

/**
 * View-level component type for the custom view and video player UI injectors.
 */
public abstract class ContentViewBase implements ViewComponent, GeneratedComponent, CustomViewInjector, VideoPlayerUiInjector {
}
