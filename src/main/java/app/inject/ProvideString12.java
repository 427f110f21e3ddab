package app.inject;

/**
 * Static provider returning AppModule.Companion.provideString12() after passing it through
 * vh.d_2.d.
 */
public final class ProvideString12 implements vh.b_2<String> {
  public static String provide() {
    return vh.d_2.d(AppModule.Companion.provideString12());
  }
}
