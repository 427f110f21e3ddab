/*
 * Base fragment that wraps its context in a Hilt component context wrapper and runs member
 * injection once it is attached. Both onAttach overloads build the wrapper lazily through
 * ensureContext and then call injectStageFragment, which the injected flag limits to a single run.
 * getContext hands out that wrapper, and the layout inflater is cloned onto a wrapper built the
 * same way from the inflater.
 */
package app.holder;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import de.callemex.android.app.stage.StageFragment;
import de.callemex.android.app.stage.home.HomeStageFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltStageFragment extends StageFragment {
   public ContextWrapper contextWrapper;
   public boolean contextReady;
   public boolean injected = false;

   private void ensureContext() {
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // contextReady keeps the result of the fix-disabled check, and getContext reads it to
         // decide whether to return null before attach.
         this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public void injectStageFragment() {
      if (!this.injected) {
         // The flag is set before the injection call, so the second onAttach overload skips
         // injection.
         this.injected = true;
         ((HomeStageInjector)((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectHomeStage((HomeStageFragment)UnsafeCasts.unsafeCast(this));
      }

   }

   public Context getContext() {
      if (super.getContext() == null && !this.contextReady) {
         return null;
      } else {
         this.ensureContext();
         return this.contextWrapper;
      }
   }

   @CallSuper
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContext();
      this.injectStageFragment();
   }

   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
      return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
   }

   @MainThread
   @CallSuper
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper contextWrapper = this.contextWrapper;
      // Any earlier wrapper must resolve to this same activity; otherwise checkState throws with
      // the given message.
      Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContext();
      this.injectStageFragment();
   }
}
