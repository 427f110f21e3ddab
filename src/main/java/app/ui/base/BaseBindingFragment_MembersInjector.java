package app.ui.base;

import app.dispatch.ScopeProvider;

import de.callemex.android.core.tracking.TrackingManager;

/**
 * Writes the fields that {@link BaseBindingFragment} declares for its subclasses' injectors;
 * the fields are protected, so their writers stand in this package.
 */
public final class BaseBindingFragment_MembersInjector {
  private BaseBindingFragment_MembersInjector() {
  }

  public static void injectTrackingManager(BaseBindingFragment<?, ?> instance, TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectScopeProvider(BaseBindingFragment<?, ?> instance, ScopeProvider scopeProvider) {
    instance.scopeProvider = scopeProvider;
  }
}
