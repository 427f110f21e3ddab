/*
 * Entry point through which HiltStageFragment injects a StageFragment's fields.
 */
package app.feed2;

import de.callemex.android.app.stage.StageFragment;

public interface StageInjector {
    void injectStage(StageFragment stage);
}
