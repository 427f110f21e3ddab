/*
 * Dagger factory that supplies the push settings class name as a tag, checked for null.
 */
package push.viewmodels;

import dagger.internal.Factory;

public final class PushSettingsViewModelTag implements Factory<String> {
    @Override
    public String get() {
        return getTag();
    }

    public static String getTag() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(PushSettingsViewModelName.getClassName());
    }
}
