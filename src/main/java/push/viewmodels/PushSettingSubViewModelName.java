/*
 * Returns a fixed, fully qualified view model class name used as a string key.
 */
package push.viewmodels;

public final class PushSettingSubViewModelName  {
    public static String getClassName() {
        return "de.callemex.android.push.viewModel.PushSettingSubViewModel";
    }
}
