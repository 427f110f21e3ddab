/*
 * Static helper that writes a LinkHandler into a ContentActivity's linkManager field and replaces
 * any earlier value.
 */
package app.injection;

import de.callemex.android.app.ContentActivity;
import link2.LinkHandler;

public final class ContentActivityFieldSetter {
    public static void setLinkManager(ContentActivity contentActivity, LinkHandler linkHandler) {
        contentActivity.linkManager = linkHandler;
    }
}
