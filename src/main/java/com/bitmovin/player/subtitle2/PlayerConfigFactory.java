/*
 * Builds PlayerConfigBundle instances from a PlayerConfig, a String, a SourceStore and a
 * FormatLabeler. get() reads each held source at call time and passes the values, in that order,
 * to newInstance, which calls the bundle's constructor. create is the static counterpart of the
 * constructor, and newInstance serves callers that already hold the four values.
 */
package com.bitmovin.player.subtitle2;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.SourceStore;
import com.bitmovin.player.quality2.FormatLabeler;

public final class PlayerConfigFactory implements vh.b_2<PlayerConfigBundle> {
    private final st.a_2<PlayerConfig> configProvider;

    private final st.a_2<String> stringProvider;

    /**
     * Supplies the SourceStore passed third. mediaSourceProvider below supplies the FormatLabeler
     * passed fourth.
     */
    private final st.a_2<SourceStore> analyticsProvider;

    private final st.a_2<FormatLabeler> mediaSourceProvider;

    public PlayerConfigFactory(st.a_2<PlayerConfig> configProvider, st.a_2<String> stringProvider, st.a_2<SourceStore> analyticsProvider, st.a_2<FormatLabeler> mediaSourceProvider) {
        this.configProvider = configProvider;
        this.stringProvider = stringProvider;
        this.analyticsProvider = analyticsProvider;
        this.mediaSourceProvider = mediaSourceProvider;
    }

    @java.lang.Override
    public PlayerConfigBundle get() {
        return newInstance(configProvider.get(), stringProvider.get(), analyticsProvider.get(), mediaSourceProvider.get());
    }

    public static PlayerConfigFactory create(st.a_2<PlayerConfig> configProvider, st.a_2<String> stringProvider, st.a_2<SourceStore> analyticsProvider, st.a_2<FormatLabeler> mediaSourceProvider) {
        return new PlayerConfigFactory(configProvider, stringProvider, analyticsProvider, mediaSourceProvider);
    }

    public static PlayerConfigBundle newInstance(PlayerConfig configProvider, String stringProvider, SourceStore analyticsProvider, FormatLabeler mediaSourceProvider) {
        return new PlayerConfigBundle(configProvider, stringProvider, analyticsProvider, mediaSourceProvider);
    }
}
