package com.bitmovin.player.api.event.data;

import com.bitmovin.player.model.Metadata;

/**
 * This event is fired when a metadata object has been parsed.
 */
public class MetadataParsedEvent extends MetadataEvent {
    /**
     * Adds nothing to MetadataEvent; only the distinct class tells them apart.
     */
    public MetadataParsedEvent(Metadata metadata, String metadataType) {
        super(metadata, metadataType);
    }
}
