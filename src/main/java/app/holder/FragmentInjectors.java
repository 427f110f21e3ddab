/*
 * Writes the given SharedPreferencesWrapper into the HomeStageFragment's dataPersister field as
 * one plain assignment, with no checks.
 */
package app.holder;

import app.util2.SharedPreferencesWrapper;

import de.callemex.android.app.stage.home.HomeStageFragment;

public final class FragmentInjectors {

   public static void injectListener(HomeStageFragment homeStageFragment, SharedPreferencesWrapper dataPersister) {
      homeStageFragment.dataPersister = dataPersister;
   }
}
