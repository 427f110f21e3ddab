/*
 * Builds a DateRangeMetadataParserImpl from a DateRangeTagParser and a DateRangeDurationResolver.
 * get() fetches one value from each held provider and passes them to the static loader method,
 * which constructs a new parser per call.
 */
package com.bitmovin.player.factory;

public final class LoaderProvider implements vh.b_2<DateRangeMetadataParserImpl> {
  private final st.a_2<DateRangeTagParser> hProvider;

  private final st.a_2<DateRangeDurationResolver> aProvider;

  public LoaderProvider(st.a_2<DateRangeTagParser> hProvider,
      st.a_2<DateRangeDurationResolver> aProvider) {
    this.hProvider = hProvider;
    this.aProvider = aProvider;
  }

  @Override
  public DateRangeMetadataParserImpl get() {
    // Reads the tag parser provider first and the duration resolver provider second, on every
    // call.
    return loader(hProvider.get(), aProvider.get());
  }

  public static LoaderProvider create(st.a_2<DateRangeTagParser> hProvider,
      st.a_2<DateRangeDurationResolver> aProvider) {
    return new LoaderProvider(hProvider, aProvider);
  }

  public static DateRangeMetadataParserImpl loader(DateRangeTagParser h,
      DateRangeDurationResolver a) {
    return new DateRangeMetadataParserImpl(h, a);
  }
}
