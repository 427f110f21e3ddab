package app.injection;

import app.push.PushServiceInjector;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;
import widget2.UpdateWidgetServiceInjector;

/**
 * Service-level component type covering the push and widget-update service injectors.
 */
public abstract class ContentServiceComponent implements ServiceComponent, GeneratedComponent, PushServiceInjector, UpdateWidgetServiceInjector {
}
