/*
 * Lets an activity extending this base get its fields injected through Hilt as soon as it has a
 * context. The constructor registers a context listener, and that listener calls inject. inject
 * fetches the activity component from a lazily created component manager, casts it to
 * SlotMachineActivityInjector and passes in the activity. The view model factory also resolves
 * through this activity.
 */
package app.auth3;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import de.callemex.android.app.slotmachine.SlotMachineActivity;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class SlotMachineActivityBase extends AppCompatActivity implements GeneratedComponentManager {
	// region Constructor

	public SlotMachineActivityBase() {
		// Registered in the constructor so the listener is in place before the context becomes
		// available; any later, the event could be missed.
		registerInjectionListener();
	}

	// endregion

	// region Lifecycle

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Hilt builds the view models it knows through the activity component and falls back to
		// the inherited factory for all others.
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
			synchronized (componentLock) {// Create component only if really needed
				// Checked again under the lock because another thread may have created the manager
				// while this one waited.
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
		// The flag makes repeat calls no-ops. The cast succeeds only when this object is a
		// SlotMachineActivity.
		if (! injected) {
			injected = true;
			(
					(SlotMachineActivityInjector) generatedComponent()
			).injectSlotMachineActivity(((SlotMachineActivity) UnsafeCasts.unsafeCast(this)));
		}
	}

	// endregion
}
