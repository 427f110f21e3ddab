/*
 * Builds a DateRangeTagParserImpl from an AttributesParser: get() reads the held provider on every
 * call and passes the result to the static player method, which creates a new parser each time.
 */
package com.bitmovin.player.factory;

import com.bitmovin.player.scope.AttributesParser;

public final class PlayerProvider implements vh.b_2<DateRangeTagParserImpl> {
  private final st.a_2<AttributesParser> contextProvider;

  public PlayerProvider(st.a_2<AttributesParser> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DateRangeTagParserImpl get() {
    return player(contextProvider.get());
  }

  public static PlayerProvider create(st.a_2<AttributesParser> contextProvider) {
    return new PlayerProvider(contextProvider);
  }

  public static DateRangeTagParserImpl player(AttributesParser context) {
    return new DateRangeTagParserImpl(context);
  }
}
