/*
 * Static setters that each write one dependency into a field of a PushSettingMainFragment; for
 * example, injectNavigator stores the FirebaseTokenRegistrar in pushRegistration.
 */
package app.push;

import push.PushRepository;

public final class ActivityFieldInjector {
  public static void injectRouter(PushSettingMainFragment instance,
      PushClickCallback pushClickCallback) {
    instance.clickCallback = pushClickCallback;
  }

  public static void injectNavigator(PushSettingMainFragment instance,
      FirebaseTokenRegistrar firebaseTokenRegistrar) {
    instance.pushRegistration = firebaseTokenRegistrar;
  }

  public static void injectSettings(PushSettingMainFragment instance,
      PushRepository pushRepository) {
    instance.pushRepository = pushRepository;
  }
}
