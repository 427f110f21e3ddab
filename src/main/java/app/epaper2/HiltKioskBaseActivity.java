/*
 * Generic binding-activity base that adds Hilt injection to a KioskActivity. VM and VDB are passed
 * straight to BindingActivity. The constructor registers a context-available listener whose
 * callback runs inject. inject obtains the component from a lazily created
 * ActivityComponentManager, casts it to KioskActivityInjector and injects this instance. The
 * injected flag keeps this to one injection per instance, and the default view model factory is
 * wrapped for Hilt.
 */
package app.epaper2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.ui3.BindingActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import de.callemex.android.app.epaper.KioskActivity;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import viewmodel.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltKioskBaseActivity<VM extends BaseViewModel<?>,VDB extends ViewDataBinding> extends BindingActivity<VM,VDB> implements GeneratedComponentManager {

    /**
     * Volatile so the unlocked read in getComponentManager sees a fully built manager. Writes
     * happen only under componentLock.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Flipped before the injector runs, so a second listener call is a no-op.
     */
    public boolean injected = false;

    public HiltKioskBaseActivity() {
        // Done in the constructor, so each instance registers exactly one listener before any
        // lifecycle callback.
        registerContextListener();
    }

    public void inject() {
        if (!injected) {
            injected = true;
            KioskActivityInjector injector = (KioskActivityInjector) generatedComponent();
            // Checked casts. A ClassCastException follows if this is not a KioskActivity or the
            // component does not implement KioskActivityInjector.
            KioskActivity activity = (KioskActivity) UnsafeCasts.unsafeCast(this);
            injector.injectKioskActivity(activity);
        }
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }


    /**
     * Return the cached component manager, creating it lazily if necessary.
     */
    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking. After the first creation no lock is taken, and the inner check
        // stops a second manager from being built.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited default factory with Hilt's activity factory rather than replacing
        // it.
        return DefaultViewModelFactories.getActivityFactory(this,super.getDefaultViewModelProviderFactory());
    }

}
