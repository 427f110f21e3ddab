package app.injection;

import dagger.hilt.android.internal.managers.b_2;
import de.callemex.android.video.youtube.YouTubeFullscreenActivity;
import hiltcore.GeneratedComponent;
import hiltfragment.ContextUtils;
import widget2.AppWidgetProviderInjector;

/**
 * Implements ApplicationInjector, the type ApplicationComponentHolder casts its
 * generatedComponent() to before calling inject.
 */
public abstract class ContentFragmentBase implements ContextUtils.EntryPoint, b_2.b_3, dagger.hilt.android.internal.managers.h_2.a_2, GeneratedComponent, ApplicationInjector, AppWidgetProviderInjector, YouTubeFullscreenActivity.VideoIdProvider {
}
