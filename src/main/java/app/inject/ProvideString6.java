package app.inject;

/**
 * Static provider returning AppModule.Companion.provideString6() after passing it through
 * vh.d_2.d.
 */
public final class ProvideString6 implements vh.b_2<String> {
  public static String provide() {
    return vh.d_2.d(AppModule.Companion.provideString6());
  }
}
