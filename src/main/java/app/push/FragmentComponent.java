/*
 * Contract that ViewModelDialogFragment.inject() calls to fill a PushSettingSubFragment's
 * dependencies.
 */
package app.push;

public interface FragmentComponent {
  void injectFragment(PushSettingSubFragment pushSettingSubFragment);
}
