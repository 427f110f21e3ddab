/*
 * Adds Hilt injection to a button dialog fragment that is injected as an ExpiredLiveStreamDialog.
 * On attach it builds a context wrapper from the host context and then injects once. getContext
 * and the layout inflater hand out Hilt-aware wrappers instead of the raw context, and the
 * component manager is created lazily under a lock.
 */
package app.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.dialog.ButtonDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Implementation of a dagger hilt enhanced fragment.
 */
public abstract class InjectableVideoPlayerFragment
		extends ButtonDialogFragment
		implements GeneratedComponentManager {

	// GeneratedComponentManager stuff
	public boolean injected = false;
	public volatile FragmentComponentManager componentManager;
	public final Object componentLock = new Object();
	/**
	 * Set from FragmentGetContextFix when the wrapper is built; when true, getContext still
	 * returns the wrapper after the fragment's own context is gone.
	 */
	public boolean hasSuperContext;

	public final FragmentComponentManager getComponentManager() {
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	public FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	// get(...Activity) stuff
	public ContextWrapper contextWrapper;

	public final void initializeContextWrapper() {
		if (contextWrapper == null) {
			// Built only once; later calls keep the first wrapper, which onAttach(Activity)
			// compares against the new activity.
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/ this);
			hasSuperContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	public void inject() {
		// The flag is set before injecting, so any later call, including one from the other
		// onAttach overload, does nothing.
		if (!injected) {
			injected = true;

			FragmentInjector injector = (FragmentInjector) generatedComponent();
			ExpiredLiveStreamDialog activity = (ExpiredLiveStreamDialog) UnsafeCasts.unsafeCast(this);
			injector.inject(activity);
		}
	}

	@Override
	public Context getContext() {
		// A detached fragment with the context fix enabled reports no context instead of a stale
		// wrapper.
		if (super.getContext() == null && !hasSuperContext) {
			return null;
		}
		initializeContextWrapper();
		return contextWrapper;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}

	@CallSuper
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The wrapper is created before injection, so it exists by the time dependencies are set.
		initializeContextWrapper();
		inject();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Clones the inflater with a Hilt context wrapper so views inflated from this fragment can
		// be injected from the fragment's component.
		inflater = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /*fragment=*/ this));
		return inflater;
	}

	@CallSuper
	@MainThread
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// True on first attach or when the saved wrapper belongs to the same activity; reattaching
		// to a different activity fails the state check.
		boolean isSame = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
		Preconditions.checkState(
				isSame,
				"onAttach called multiple times with different Context! "
						+ "Hilt Fragments should not be retained."
		);

		// Both overloads can run for one attach; the guards in initializeContextWrapper and inject
		// make the second pass a no-op.
		initializeContextWrapper();
		inject();
	}
}
