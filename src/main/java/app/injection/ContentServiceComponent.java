package app.injection;

import app.push.PushServiceInjector;
import components.ServiceComponent;
import hiltcore.GeneratedComponent;
import widget2.UpdateWidgetServiceInjector;

/**
 * Service-level component type covering the push and widget-update service injectors.
 */
public abstract class ContentServiceComponent implements ServiceComponent, GeneratedComponent, PushServiceInjector, UpdateWidgetServiceInjector {
}
