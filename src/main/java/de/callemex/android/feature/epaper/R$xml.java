/*
 * Holds int identifiers for the epaper feature's XML resources, such as file-sharing paths,
 * network security settings and badge variants.
 */
package de.callemex.android.feature.epaper;

public final class R$xml {
  public static final int image_share_filepaths = 0x7f170002;

  public static final int network_security_config = 0x7f170003;

  public static final int standalone_badge = 0x7f170005;

  public static final int standalone_badge_gravity_bottom_end = 0x7f170006;

  public static final int standalone_badge_gravity_bottom_start = 0x7f170007;

  public static final int standalone_badge_gravity_top_start = 0x7f170008;

  public static final int standalone_badge_offset = 0x7f170009;

  /**
   * Private because the class only carries constants.
   */
  private R$xml() {}
}
