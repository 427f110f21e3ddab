/*
 * Connects a selection dialog to Hilt. A component manager created on first use supplies the
 * component. Attaching the fragment wraps its context and then injects its fields through
 * SolmeLorSelectionFragmentInjector. Both onAttach overloads run the same
 * ensureContext-then-inject steps, and the injected flag and hiltContext stop repeated attaches
 * from injecting or wrapping twice.
 */
package solmelor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base dialog that owns its Hilt component manager and injects the SolmeLorSelectionFragment's fields when it
 * is attached. Subclasses get a wrapped context from getContext() and from the layout inflater.
 */
public abstract class SolmeLorSelectionFragmentHolder extends BaseSelectionFragment implements GeneratedComponentManager {
  public ContextWrapper hiltContext;

  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public boolean injected = false;
  public boolean contextFixDisabled;

  /**
   * Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
   * and the lock makes concurrent first calls create only one.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  /**
   * Wraps only once, and reads the fix flag from the unwrapped context at the same moment, so
   * getContext keeps using the value taken at the first wrap.
   */
  private void ensureContext() {
    if (hiltContext == null) {
      hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * The flag is set before the call, so a second attach does nothing; the cast assumes this object
   * is a SolmeLorSelectionFragment.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((SolmeLorSelectionFragmentInjector) generatedComponent()).injectSolmeLorSelectionFragment((SolmeLorSelectionFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before attach super.getContext() is null, and null is returned then; if the context fix is
    // disabled, the wrapper is returned instead.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContext();
    return hiltContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the default one, so view models requested without an explicit
    // factory can be injected.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // Runs after super, so super.getContext() is set when the wrapper is built.
    ensureContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater into a wrapped context gives views inflated here the Hilt context,
    // without changing the activity's own inflater.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapper keeps the activity it was first built for, so attaching again to a different
    // activity fails here rather than leaving injected state tied to the old one.
    Preconditions.checkState(hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }
}
