/*
 * Static setters that each write one dependency into a PushService; for example, setPushConfig
 * stores the SessionStore in brazeRemoteMessageHandler, and setPushStore fills pushUtils.
 */
package app.push;

import app.di.data.SessionStore;

import de.callemex.android.app.push.PushService;

import push.PushRepository;

public final class PushServiceFieldInjector {
  public static void setPushConfig(PushService instance, SessionStore sessionStore) {
    instance.brazeRemoteMessageHandler = sessionStore;
  }

  public static void setPushStore(PushService instance, DefaultPushHandler defaultPushHandler) {
    instance.pushUtils = defaultPushHandler;
  }

  public static void setPushSettings(PushService instance, PushRepository pushRepository) {
    instance.repository = pushRepository;
  }
}
