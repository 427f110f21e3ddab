/*
 * Declares the single injection hook that HiltStageFragment calls on its generated component.
 */
package app.holder;

import de.callemex.android.app.stage.home.HomeStageFragment;

public interface HomeStageInjector {
   void injectHomeStage(HomeStageFragment fragment);
}
