/*
 * Builds an HttpService from a single coroutine scope provider. It reads the provider from the
 * held st.a_2 on each get() and constructs a new HttpService every time.
 */
package com.bitmovin.player.core;

import com.bitmovin.player.scope.CoroutineScopeProvider;

public final class SingleEngineFactory implements vh.b_2<HttpService> {
    private final st.a_2<CoroutineScopeProvider> stream;

    public SingleEngineFactory(st.a_2<CoroutineScopeProvider> scopeProvider) {
        this.stream = scopeProvider;
    }

    @Override
    public HttpService get() {
        return create(this.stream.get());
    }

    public static SingleEngineFactory create(st.a_2<CoroutineScopeProvider> scopeProvider) {
        return new SingleEngineFactory(scopeProvider);
    }

    public static HttpService create(CoroutineScopeProvider scopeProvider) {
        return new HttpService(scopeProvider);
    }
}
