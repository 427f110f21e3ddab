/*
 * Adds Hilt injection to the fullscreen video player activity. The constructor registers a context
 * listener, and when the context arrives inject() takes the lazily built component and injects the
 * activity as a BildVideoPlayerActivity. The default ViewModel factory is wrapped so Hilt can
 * supply view models.
 */
package app.player;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import de.callemex.android.app.video.BildVideoPlayerActivity;

import fullscreen.FullscreenVideoPlayerActivity;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * A video activity implementation.
 *
 * @param <VDB> view data binding type
 */
public abstract class InjectableVideoPlayerActivity<VDB extends ViewDataBinding>
		extends FullscreenVideoPlayerActivity<VDB>
		implements GeneratedComponentManager {
	/**
	 * Assigned once under componentLock; volatile so the unlocked null check in
	 * getComponentManager sees a fully built manager.
	 */
	public volatile ActivityComponentManager componentManager;
	public final Object componentLock = new Object();
	/**
	 * Guards inject() so dependencies are injected at most once per activity instance.
	 */
	public boolean injected = false;

	/**
	 * Registers listener that is called when context becomes available.
	 */
	public final void registerContextListener() {
		addOnContextAvailableListener(new OnContextAvailableListener() {
			@Override
			public void onContextAvailable(Context context) {
				inject();
			}
		});
	}

	public final ActivityComponentManager getComponentManager() {
		if (componentManager == null) {
			// Double-checked locking: the second null check inside the lock stops two threads from
			// each creating a manager.
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	/**
	 * Creates the component manager. This method can be overridden to that a custom component manager is provided.
	 */
	public ActivityComponentManager createComponentManager() {
		return new ActivityComponentManager(this);
	}

	/**
	 * Injects required dependencies.
	 */
	public void inject() {
		if (!injected) {
			injected = true;

			VideoPlayerInjector injector = (VideoPlayerInjector) generatedComponent();
			// The explicit cast requires the concrete subclass to be a BildVideoPlayerActivity;
			// any other subclass throws a ClassCastException here.
			BildVideoPlayerActivity activity = (BildVideoPlayerActivity) UnsafeCasts.unsafeCast(this);
			injector.inject(activity);
		}
	}

	/**
	 * Creates a new activity instance.
	 */
	public InjectableVideoPlayerActivity() {
		super();
		// Registering in the constructor makes injection run as soon as the activity's context
		// becomes available.
		registerContextListener();
	}

	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}
}
