package push.viewmodels;

import vh.b_2;

/**
 * The tag is derived from PushSettingsViewModelName, so renaming that string changes it.
 */
public final class PushSettingsViewModelTag implements b_2<String> {
    public static String getTag() {
        return vh.d_2.d(PushSettingsViewModelName.getClassName());
    }
}
