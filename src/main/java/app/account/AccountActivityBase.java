/*
 * Lets an activity extending this base get its fields injected through Hilt as soon as it has a
 * context. The constructor registers a context listener, and that listener calls inject. inject
 * fetches the activity component from a lazily created component manager, casts it to
 * AccountActivityInjector and passes in the activity. The same activity also backs the default
 * view model factory.
 */
package app.account;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import de.callemex.android.app.account.MyAccountActivity;

import app.ui3.BindingActivity;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import viewmodel.BaseViewModel;

public abstract class AccountActivityBase<VM extends BaseViewModel<?>, VDB extends ViewDataBinding> extends BindingActivity<VM, VDB> implements GeneratedComponentManager {
	// region Constructor

	public AccountActivityBase() {
		// Registered in the constructor so the listener exists before the context becomes
		// available; registering any later could miss that event and leave the fields unset.
		registerInjectionListener();
	}

	// endregion

	// region Lifecycle

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Wraps the inherited factory so that view models known to Hilt are built through the
		// activity component, with the inherited factory kept as the fallback.
		return DefaultViewModelFactories.getActivityFactory(
				this,
				super.getDefaultViewModelProviderFactory()
		);
	}

	// endregion

	// region Dependency Injection

	// Injects the activity as soon as its context is available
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

	public volatile ActivityComponentManager componentManager;

	public final ActivityComponentManager getComponentManager() {
		if (componentManager == null) {
			synchronized (componentLock) {
				// Checked again inside the lock because another thread may have created the
				// manager while this one waited, so at most one manager exists per activity.
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	// Allocate once
	public final Object componentLock = new Object();

	public ActivityComponentManager createComponentManager() {
		return new ActivityComponentManager(this);
	}

	public boolean injected = false;

	public void inject() {
		// The flag turns repeat calls into no-ops. The cast succeeds only when this object is a
		// MyAccountActivity; any other subclass fails at runtime.
		if (! injected) {
			injected = true;
			(
					(AccountActivityInjector) generatedComponent()
			).injectAccountActivity((MyAccountActivity) UnsafeCasts.unsafeCast(this));
		}
	}

	// endregion
}
