/*
 * Declares the component method that injects dependencies into an ExpiredLiveStreamDialog.
 */
package app.player;

public interface FragmentInjector {

  void inject(ExpiredLiveStreamDialog fragmentContext);
}
