package app.injection;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import de.callemex.android.video.youtube.YouTubeFullscreenActivity;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import widget2.AppWidgetProviderInjector;

/**
 * Implements ApplicationInjector, the type ApplicationComponentHolder casts its
 * generatedComponent() to before calling inject.
 */
public abstract class ContentFragmentBase implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent, ApplicationInjector, AppWidgetProviderInjector, YouTubeFullscreenActivity.VideoIdProvider {
}
