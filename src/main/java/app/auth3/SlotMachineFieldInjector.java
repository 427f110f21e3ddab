/*
 * Static setters that write dependencies straight into SlotMachineActivity fields, with no null
 * checks.
 */
package app.auth3;

import de.callemex.android.app.slotmachine.SlotMachineActivity;

import link2.LinkHandler;

import app.util2.ConnectivityChecker;

/**
 * Sets the injected fields of {@link SlotMachineActivity}.
 */
public final class SlotMachineFieldInjector {
  public static void setAuthNavigator(SlotMachineActivity instance, AuthNavigator authNavigator) {
    // The AuthNavigator is stored in the field named slotMachineClickCallback.
    instance.slotMachineClickCallback = authNavigator;
  }

  public static void setConnectivityChecker(SlotMachineActivity instance, ConnectivityChecker connectivityChecker) {
    instance.netUtils = connectivityChecker;
  }

  public static void setLinkHandler(SlotMachineActivity instance, LinkHandler linkHandler) {
    instance.linkManager = linkHandler;
  }
}
