package app.injection;

import de.callemex.android.app.ContentActivity;
import link2.LinkHandler;

public final class ContentActivityFieldSetter {
    /**
     * The LinkHandler is stored in linkManager without a null check.
     */
    public static void setContentHelper(ContentActivity contentActivity, LinkHandler linkHandler) {
        contentActivity.linkManager = linkHandler;
    }
}
