/*
 * Dagger Provider for NotificationFactory that depends only on EPaperModule. get defers to the
 * static provide on every call, so any reuse of one instance is left to the module.
 */
package app.epaper2;

import app.local.NotificationFactory;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ModelProvider implements Provider<NotificationFactory> {
    private final EPaperModule module;

    public ModelProvider(EPaperModule module) {
        this.module = module;
    }

    @Override
    public NotificationFactory get() {
        return provide(module);
    }

    /**
     * Returns the module's provideStateHolder result, passed through Preconditions.checkNotNull.
     */
    public static NotificationFactory provide(EPaperModule module) {
        return Preconditions.checkNotNull(module.provideStateHolder());
    }
}
