/*
 * Contract that PushMessagingService.inject() calls to fill a PushService's dependencies.
 */
package app.push;

import de.callemex.android.app.push.PushService;

public interface PushServiceInjector {
  void inject(PushService pushService);
}
