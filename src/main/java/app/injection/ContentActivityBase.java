package app.injection;

import components.ViewWithFragmentComponent;
import hiltcore.GeneratedComponent;

/**
 * View-with-fragment component type; it adds no injectors of its own.
 */
public abstract class ContentActivityBase implements ViewWithFragmentComponent, GeneratedComponent {
}
