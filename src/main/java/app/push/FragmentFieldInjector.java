/*
 * Static setter that stores the PushClickCallback in a PushSettingSubFragment's clickCallback
 * field.
 */
package app.push;

public final class FragmentFieldInjector {
  public static void injectField(PushSettingSubFragment instance,
      PushClickCallback pushClickCallback) {
    instance.clickCallback = pushClickCallback;
  }
}
