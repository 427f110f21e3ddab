package app.injection;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Implements ApplicationInjector, the type ApplicationComponentHolder casts its
 * generatedComponent() to before calling inject. AppWidgetProviderInjector (widget2)
 * joins the list when the widget is in the build, under its part's marker.
 */
public abstract class ContentFragmentBase implements
    // [nav]
    widget.TeaserRotationEntryPoint,

    // [stage]
    app.feed2.StageEntryPoint,

    // [article]

    // [video]

    // [epaper]

    // [push]
    widget2.AppWidgetProviderInjector,

    // [account]

    // [consent]
    dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent, ApplicationInjector, de.callemex.android.video.youtube.YouTubeFullscreenActivity.VideoIdProvider {
}
