package app.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the class name of the Instagram post lead element view model.
 */
public final class InstagramPostLeadElementViewModelKey implements Factory<String> {

    /**
     * The null check never fails here, since get returns a string literal.
     */
    public static String provide() {
        return Preconditions.checkNotNullFromProvides(InstagramPostLeadElementViewModelName.get());
    }

    @Override
    public String get() {
        return provide();
    }
}
