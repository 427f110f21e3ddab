/*
 * Hilt injection base for the privacy screen. The constructor registers a listener that calls
 * inject once a context exists. inject fetches the generated component through componentManager,
 * casts it to PrivacyActivity_GeneratedInjector and passes this instance as a PrivacyActivity,
 * which it must be for the cast to hold. The manager comes from the overridable
 * createComponentManager on first use.
 */
package de.callemex.android.app.privacyImprint;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.ActivityPrivacyBinding;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects the PrivacyActivity through the context-available callback, before its onCreate runs,
 * and creates its component manager lazily.
 */
public abstract class Hilt_PrivacyActivity extends BaseBindingActivity<ActivityPrivacyBinding> implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that a manager built under componentManagerLock is seen fully built by threads
     * that read it without the lock.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Set before the injector call, so a second callback, or a retry after a throwing first call,
     * injects nothing.
     */
    private boolean injected = false;

    protected Hilt_PrivacyActivity() {
        super();
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Second check inside the lock: two threads that both saw null still create only
                // one manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((PrivacyActivity_GeneratedInjector) this.generatedComponent()).injectPrivacyActivity(UnsafeCasts.<PrivacyActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory becomes the delegate wrapped by Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
