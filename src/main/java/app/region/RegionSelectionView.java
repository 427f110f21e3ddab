/*
 * A content stage for picking a region, showing a subtitle, a load state and teasers.
 */
package app.region;

import app.stage2.StageWithContent;
import viewmodel.LoadState;

public interface RegionSelectionView extends StageWithContent {

    void setSubtitle(String subtitle);

    LoadState getRegionState();

    void setRegionState(LoadState regionState);

    void setTeaserCollection(TeaserCollection collection);

    void reset();
}
