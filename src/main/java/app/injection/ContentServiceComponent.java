package app.injection;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Service-level component type covering the push and widget-update service injectors
 * (PushServiceInjector, UpdateWidgetServiceInjector), each added under its part's marker as its
 * service comes in.
 */
public abstract class ContentServiceComponent implements
    // [nav]

    // [stage]

    // [article]

    // [video]

    // [epaper]

    // [push]
    app.push.PushServiceInjector, widget2.UpdateWidgetServiceInjector,

    // [account]

    // [consent]
    ServiceComponent, GeneratedComponent {
}
