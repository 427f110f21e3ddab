package app.injection;

import components.ActivityRetainedComponent;
import hiltcore.GeneratedComponent;

/**
 * Retained-activity component type; it declares no members, only the interfaces it combines.
 */
public abstract class SettingsActivityBase implements ActivityRetainedComponent, dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.b_2.d_2, GeneratedComponent {
}
