package com.bitmovin.player.api.event.data;

import com.bitmovin.player.model.Metadata;

/**
 * This event is fired when a metadata object has been parsed.
 */
public class MetadataEvent extends BitmovinPlayerEvent {

    public Metadata metadata;
    /**
     * Named metadataType here but exposed through getType; both refer to the same string.
     */
    public String metadataType;

    /**
     * Neither argument is checked for null.
     */
    public MetadataEvent(Metadata metadata, String metadataType) {
        this.metadata = metadata;
        this.metadataType = metadataType;
    }

    /**
     * Retrieves the new parsed metadata.
     */
    public Metadata getMetadata() {
        return metadata;
    }

    /**
     * Retrieves the type of the parsed metadata.
     */
    public String getType() {
        return metadataType;
    }
}
