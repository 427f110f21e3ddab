/*
 * Wires Hilt injection into a stage fragment built on OfflineAwareFragment. It builds a
 * FragmentComponentManager lazily, wraps the host context for Hilt, and injects fields once on
 * attach. Both onAttach overloads create the context wrapper before injecting. getContext and
 * onGetLayoutInflater then hand out wrapped contexts, and ViewModels come from Hilt's fragment
 * factory layered over the default one.
 */
package app.feed2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import de.callemex.android.app.stage.StageFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.ui.base.OfflineAwareFragment;
import viewmodel.ListViewModel;

public abstract class HiltStageFragment<VM extends ListViewModel<?>, VDB extends ViewDataBinding>
  extends OfflineAwareFragment<VM, VDB>
  implements GeneratedComponentManager
{

  // Holds the Context wrapper returned from getContext().
  public ContextWrapper hiltContext;

  /**
   * Volatile so that a thread skipping the lock in getComponentManager still sees a fully built
   * manager.
   */
  public volatile FragmentComponentManager hiltInternalComponentManager;
  public final Object hiltInternalComponentManagerLock = new Object();
  /**
   * Makes injection one-shot, even though both onAttach overloads reach it.
   */
  public boolean hiltInternalInjected = false;
  /**
   * Holds the flag read when the wrapper is made. While it is false, getContext returns null
   * whenever the fragment has no base context.
   */
  public boolean hiltInternalContextComponentManagerInitialized;

  /**
   * Double-checked locking: the unlocked null check keeps later calls cheap, and the second check
   * inside the lock stops two threads from each creating a manager.
   */
  public final FragmentComponentManager getComponentManager() {
    if (hiltInternalComponentManager == null) {
      synchronized (hiltInternalComponentManagerLock) {
        if (hiltInternalComponentManager == null) {
          hiltInternalComponentManager = createComponentManager();
        }
      }
    }
    return hiltInternalComponentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * The wrapper is created only on the first call and later attaches reuse it, which is why
   * onAttach(Activity) checks that it still belongs to the new activity.
   */
  public final void hiltInternalEnsureHiltContext() {
    if (hiltContext == null) {
      hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltInternalContextComponentManagerInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Injects the fields of this fragment once, through the generated component.
  public void injectStageFragment()
  {
    if (!hiltInternalInjected) {
      // Set before injecting, so a call reached during injection does not inject again.
      hiltInternalInjected = true;
      ((StageInjector) generatedComponent()).injectStage((StageFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !hiltInternalContextComponentManagerInitialized) {
      return null;
    }
    hiltInternalEnsureHiltContext();
    return hiltContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories
      .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    hiltInternalEnsureHiltContext();
    injectStageFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a Hilt wrapper, so views inflated for this fragment get a
    // Hilt-wrapped context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // Throws when a wrapper from an earlier attach points at a different activity, for example
    // when a retained fragment is reattached to a recreated activity.
    Preconditions.checkState((hiltContext == null
            || FragmentComponentManager.findActivity(hiltContext) == activity),
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");

    hiltInternalEnsureHiltContext();
    injectStageFragment();
  }
}
