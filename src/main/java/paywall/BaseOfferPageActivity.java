/*
 * Base activity that uses Hilt to inject the concrete OfferPageActivity. The constructor registers
 * a context listener, and the listener calls inject() once the context is available. inject()
 * takes the component from a single ActivityComponentManager, which getComponentManager creates
 * lazily, casts it to OfferPageActivityInjector and injects this activity. The default view model
 * factory is also routed through Hilt's activity factory.
 */
package paywall;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.offerpage.OfferPageActivityInjector;
import app.ui3.BindingActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import de.callemex.android.auth.offerpage.OfferPageActivity;

import viewmodel.BaseViewModel;

/**
 * Base of {@link OfferPageActivity} that injects its dependencies once a context is available.
 */
public abstract class BaseOfferPageActivity<VM extends BaseViewModel<?>, VDB extends ViewDataBinding> extends BindingActivity<VM, VDB> implements GeneratedComponentManager {

	public BaseOfferPageActivity() {
		// Registered in the constructor so the listener exists before the context becomes
		// available.
		registerInjectionListener();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// The superclass factory is passed in as the delegate that Hilt's activity factory wraps.
		return DefaultViewModelFactories.getActivityFactory(
				this,
				super.getDefaultViewModelProviderFactory()
		);
	}

	public final void registerInjectionListener() {
		addOnContextAvailableListener(new OnContextAvailableListener() {
			@Override
			public void onContextAvailable(Context context) {
				inject();
			}
		});
	}

	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}

	/**
	 * Volatile so that a thread that skips the lock in getComponentManager sees a fully assigned
	 * manager.
	 */
	public volatile ActivityComponentManager componentManager;

	public final Object componentLock = new Object();

	public final ActivityComponentManager getComponentManager() {
		// Double-checked locking. The outer check avoids locking once the manager exists. The
		// inner check under componentLock stops two racing threads from each creating a manager.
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

	public boolean injected = false;

	public void inject() {
		// Only the first call injects; the cast fails unless the component implements
		// OfferPageActivityInjector.
		if (! injected) {
			// The flag is set before the injection call, so a repeated callback does not inject
			// again, even when an earlier injection threw.
			injected = true;
			(
					(OfferPageActivityInjector) generatedComponent()
			).injectOfferPageActivity((OfferPageActivity) UnsafeCasts.unsafeCast(this));
		}
	}
}
