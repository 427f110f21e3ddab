package push.viewmodels;

import vh.b_2;

/**
 * The tag is derived from PushSettingMainViewModelName, so renaming that string changes it.
 */
public final class PushSettingMainViewModelTag implements b_2<String> {
    public static String getTag() {
        return vh.d_2.d(PushSettingMainViewModelName.getClassName());
    }
}
