package com.bitmovin.player.api.event.data;

import com.bitmovin.player.config.media.SourceItem;

/**
 * This event is fired when a source is loaded.
 */
public class SourceLoadedEvent extends BitmovinPlayerEvent {

    /**
     * Holds the passed SourceItem reference as is; null is not rejected.
     */
    public SourceItem sourceItem;

    public SourceLoadedEvent(SourceItem sourceItem) {
        this.sourceItem = sourceItem;
    }

    /**
     * Retrieves the loaded {@link SourceItem}.
     */
    public SourceItem getSourceItem() {
        return sourceItem;
    }
}
