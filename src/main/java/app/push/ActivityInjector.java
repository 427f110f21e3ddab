/*
 * Contract that ViewModelFragment.inject() calls to fill a PushSettingMainFragment's dependencies.
 */
package app.push;

public interface ActivityInjector {
  void injectActivity(PushSettingMainFragment pushSettingMainFragment);
}
