/*
 * Static setters that each write one dependency straight into a field of a MyAccountActivity.
 * There are no checks, so a null argument is stored as null, and the setters can be called in any
 * order.
 */
package app.account;

import de.callemex.android.app.account.MyAccountActivity;

import link2.LinkHandler;

import logging.CrashlyticsLogger;

import app.dispatch.DispatcherProvider;

import app.push.FirebaseTokenRegistrar;

import app.session.SessionRepository;

import app.util2.ConnectivityChecker;

/**
 * Sets the injected fields of {@link MyAccountActivity}.
 */
public final class AccountFieldInjector {
  public static void setCrashlyticsLogger(MyAccountActivity instance, CrashlyticsLogger crashlyticsLogger) {
    instance.crashlyticsLogger = crashlyticsLogger;
  }

  public static void setDispatcherProvider(MyAccountActivity instance, DispatcherProvider dispatcherProvider) {
    instance.dispatcherProvider = dispatcherProvider;
  }

  public static void setEmailManager(MyAccountActivity instance, EmailManager emailManager) {
    instance.emailManager = emailManager;
  }

  public static void setLinkManager(MyAccountActivity instance, LinkHandler linkManager) {
    instance.linkManager = linkManager;
  }

  public static void setManageAccountUrl(MyAccountActivity instance, String manageAccountUrl) {
    instance.manageAccountUrl = manageAccountUrl;
  }

  /**
   * The ConnectivityChecker is stored in the field named netUtils.
   */
  public static void setNetUtils(MyAccountActivity instance, ConnectivityChecker netUtils) {
    instance.netUtils = netUtils;
  }

  public static void setPushRegistration(MyAccountActivity instance, FirebaseTokenRegistrar pushRegistration) {
    instance.pushRegistration = pushRegistration;
  }

  /**
   * The SessionRepository is stored in the field named whoAmI4Droid.
   */
  public static void setWhoAmI4Droid(MyAccountActivity instance, SessionRepository whoAmI4Droid) {
    instance.whoAmI4Droid = whoAmI4Droid;
  }
}
