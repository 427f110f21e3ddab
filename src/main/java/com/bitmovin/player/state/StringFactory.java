/*
 * Creates a new SourceStore2 from the String supplied by the given st.a_2 each time get is called;
 * newInstance builds one from a String directly.
 */
package com.bitmovin.player.state;

public final class StringFactory implements vh.b_2<SourceStore2> {
    private final st.a_2<String> stringProvider;

    public StringFactory(st.a_2<String> provider) {
        this.stringProvider = provider;
    }

    @Override
    public SourceStore2 get() {
        return newInstance(this.stringProvider.get());
    }

    public static StringFactory create(st.a_2<String> provider) {
        return new StringFactory(provider);
    }

    public static SourceStore2 newInstance(String str) {
        return new SourceStore2(str);
    }
}
