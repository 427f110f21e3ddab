package app.ui.base;

import app.link2.ScreenCallbacks;
import app.util2.ConnectivityChecker;

import link2.LinkHandler;

/**
 * Writes the fields that {@link OfflineAwareFragment} declares for its subclasses' injectors;
 * the fields are protected, so their writers stand in this package.
 */
public final class OfflineAwareFragment_MembersInjector {
  private OfflineAwareFragment_MembersInjector() {
  }

  public static void injectNetUtils(OfflineAwareFragment<?, ?> instance, ConnectivityChecker netUtils) {
    instance.netUtils = netUtils;
  }

  public static void injectLinkManager(OfflineAwareFragment<?, ?> instance, LinkHandler linkManager) {
    instance.linkManager = linkManager;
  }

  public static void injectOfflineClickCallback(OfflineAwareFragment<?, ?> instance, ScreenCallbacks offlineClickCallback) {
    instance.offlineClickCallback = offlineClickCallback;
  }
}
