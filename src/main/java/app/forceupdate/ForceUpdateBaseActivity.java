/*
 * Base activity that wires dependency injection into a ForceUpdateActivity through a Hilt
 * component. The constructor registers a context-available listener, so inject runs once the
 * activity has a context. inject asks the lazily created component manager for its generated
 * component, treats it as a ForceUpdateEntryPoint and hands it this activity as a
 * ForceUpdateActivity. The view model factory is also routed through Hilt's activity factory.
 */
package app.forceupdate;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import de.callemex.android.app.update.ForceUpdateActivity;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.ui3.BindingActivity;
import viewmodel.BaseViewModel;

public abstract class ForceUpdateBaseActivity<VM extends BaseViewModel<?>, VDB extends ViewDataBinding> extends BindingActivity<VM, VDB> implements GeneratedComponentManager {
  // Lazily created component manager
  public volatile ActivityComponentManager componentManager;

  /**
   * Guards creation of componentManager so that concurrent first calls build only one manager.
   */
  public final Object componentLock = new Object();

  /**
   * Set before the component injects, so a repeated context callback does not inject a second
   * time.
   */
  public boolean injected = false;

  public ForceUpdateBaseActivity() {
    setupInjection();
  }

  public final void setupInjection() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile field lets later calls skip the lock once the manager
    // exists.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((ForceUpdateEntryPoint) generatedComponent()).injectActivity(((ForceUpdateActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so Hilt-provided view models resolve, falling back to the
    // default factory otherwise.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
