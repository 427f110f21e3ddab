/*
 * Single-method callback type binding EventListener to MetadataParsedEvent via onMetadataParsed.
 */
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.MetadataParsedEvent;

public interface OnMetadataParsedListener extends EventListener<MetadataParsedEvent> {

    void onMetadataParsed(MetadataParsedEvent event);
}
