/*
 * Sets up Hilt injection for AccountWebViewActivity. The constructor registers a context-available
 * listener that calls inject(), which fetches the generated component and has it fill the
 * activity's fields. The ActivityComponentManager is created lazily under a lock and also backs
 * generatedComponent().
 */
package app.auth2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import de.callemex.android.auth.AccountWebViewActivity;

public abstract class AccountWebViewBaseActivity extends AppCompatActivity
        implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * volatile together with componentLock gives double-checked locking, so only one manager is
     * created even if several threads ask at once.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards inject() so that repeated context callbacks inject only once.
     */
    public boolean injected = false;

    public AccountWebViewBaseActivity() {
        registerContextListener();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with Hilt's activity factory, which then creates the view
        // models.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final void registerContextListener() {
        // inject() runs when ComponentActivity signals that a context is available, which happens
        // during onCreate.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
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

    public void inject() {
        if (!injected) {
            injected = true;
            // The component returned by generatedComponent() must implement AccountWebViewInjector, or this cast
            // throws.
            AccountWebViewInjector componentProxy = (AccountWebViewInjector) generatedComponent();
            // unsafeCast needs this to really be an AccountWebViewActivity; any other subclass
            // fails here.
            AccountWebViewActivity activity = (AccountWebViewActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            componentProxy.inject(activity);
        }
    }
}
