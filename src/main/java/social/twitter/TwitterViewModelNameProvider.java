/*
 * Dagger factory returning TwitterViewModelNames.getClassName(), with Preconditions rejecting a
 * null result.
 */
package social.twitter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TwitterViewModelNameProvider implements Factory<String> {
    @Override
    public String get() {
        return provideName();
    }

    public static String provideName() {
        return Preconditions.checkNotNullFromProvides(
                TwitterViewModelNames.getClassName()
        );
    }
}
