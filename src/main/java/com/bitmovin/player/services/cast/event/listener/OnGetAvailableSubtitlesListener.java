/*
 * Callback contract that binds the generic EventListener to GetAvailableSubtitlesEvent and
 * delivers it through one method.
 */
package com.bitmovin.player.services.cast.event.listener;

import com.bitmovin.player.api.event.listener.EventListener;
import com.bitmovin.player.services.cast.event.data.GetAvailableSubtitlesEvent;

public interface OnGetAvailableSubtitlesListener extends EventListener<GetAvailableSubtitlesEvent> {
    void onGetAvailableSubtitles(GetAvailableSubtitlesEvent event);
}
