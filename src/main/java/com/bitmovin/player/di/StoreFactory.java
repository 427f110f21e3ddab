/*
 * Builds a DefaultDataSourceFactoryProvider from an Android Context, the player environment and a
 * SlidingBandwidthMeter. The three providers are stored at construction. get() resolves them in
 * that order on every call and hands them to newInstance().
 */
package com.bitmovin.player.di;

import android.content.Context;

import com.bitmovin.player.core.PlayerEnvironment;
import com.bitmovin.player.datasource.SlidingBandwidthMeter;

public final class StoreFactory implements vh.b_2<DefaultDataSourceFactoryProvider> {
    private final st.a_2<Context> contextProvider;
    private final st.a_2<PlayerEnvironment> settingsProvider;
    private final st.a_2<SlidingBandwidthMeter> trackerProvider;
    public StoreFactory(st.a_2<Context> contextProvider, st.a_2<PlayerEnvironment> settingsProvider, st.a_2<SlidingBandwidthMeter> trackerProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.trackerProvider = trackerProvider;
    }

    /**
     * A fresh DefaultDataSourceFactoryProvider results from each call, built from whatever the
     * three providers return at that moment.
     */
    @Override
    public DefaultDataSourceFactoryProvider get() {
        return newInstance(contextProvider.get(), settingsProvider.get(), trackerProvider.get());
    }

    /**
     * Only stores the providers; no Context is obtained until get() is called.
     */
    public static StoreFactory create(st.a_2<Context> contextProvider, st.a_2<PlayerEnvironment> settingsProvider, st.a_2<SlidingBandwidthMeter> trackerProvider) {
        return new StoreFactory(contextProvider, settingsProvider, trackerProvider);
    }

    /**
     * Takes resolved values directly; the Context, settings and meter go to the constructor in
     * exactly this order.
     */
    public static DefaultDataSourceFactoryProvider newInstance(Context context, PlayerEnvironment settings, SlidingBandwidthMeter tracker) {
        return new DefaultDataSourceFactoryProvider(context, settings, tracker);
    }
}
