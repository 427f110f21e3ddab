package app.epaper2;

import app.local.NotificationFactory;

import app.landerix.Provider;
import app.landerix.Providers;

public final class ModelProvider implements Provider<NotificationFactory> {

    /**
     * Returns the module's provideStateHolder result, passed through Providers.checkNotNull.
     */
    public static NotificationFactory provide(EPaperModule module) {
        return Providers.checkNotNull(module.provideStateHolder());
    }
}
