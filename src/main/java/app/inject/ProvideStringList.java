package app.inject;

import java.util.List;

/**
 * Static provider returning AppModule's string list after passing it through vh.d_2.d.
 */
public final class ProvideStringList implements vh.b_2<List<String>> {
  public static List<String> provide() {
    return vh.d_2.d(AppModule.Companion.provideStringList());
  }
}
