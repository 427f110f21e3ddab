/*
 * Callback contract typed to FullscreenEnabledEvent, which is delivered through the single method
 * onFullscreenEnabled.
 */
package com.bitmovin.player.ui.event.listener;

import com.bitmovin.player.api.event.listener.EventListener;
import com.bitmovin.player.ui.event.data.FullscreenEnabledEvent;

public interface OnFullscreenEnabledListener extends EventListener<FullscreenEnabledEvent> {
    void onFullscreenEnabled(FullscreenEnabledEvent event);
}
