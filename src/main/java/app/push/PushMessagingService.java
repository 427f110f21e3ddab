/*
 * Base for the push service. It lazily creates one ServiceComponentManager and gets the component
 * from it. In onCreate it uses that component to inject this service's fields before the
 * superclass runs its own setup.
 */
package app.push;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import de.callemex.android.app.push.PushService;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class PushMessagingService extends FirebaseMessagingService implements GeneratedComponentManager {
  public volatile ServiceComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public final ServiceComponentManager componentManager() {
    // Double-checked locking: once the volatile field is set, calls skip the lock, and the second
    // check under the lock stops two threads from both creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  public void inject() {
    // The flag is set before the injection call, so any later call does nothing.
    if(!injected) {
      injected = true;
      ((PushServiceInjector) this.generatedComponent()).inject(UnsafeCasts.<PushService>unsafeCast(this));
    }
   }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }
}
