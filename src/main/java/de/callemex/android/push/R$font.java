/*
 * Holds int constants for font resources, all with upper half 0x7f09, listed in ascending order
 * from 0x7f090000 to 0x7f09000b.
 */
package de.callemex.android.push;

public final class R$font {
  public static final int gotham_black = 0x7f090000;
  public static final int gotham_cond_black = 0x7f090001;
  public static final int gotham_cond_bold = 0x7f090002;
  public static final int gotham_x_narrow_bold = 0x7f090003;
  public static final int gotham_x_narrow_book = 0x7f090004;
  public static final int gotham_x_narrow_book_bold_italic = 0x7f090005;
  public static final int gotham_x_narrow_book_italic = 0x7f090006;
  public static final int roboto = 0x7f090007;
  public static final int roboto_bold = 0x7f090008;
  public static final int roboto_light = 0x7f090009;
  /**
   * Index 0x000a is skipped, so no field here holds 0x7f09000a.
   */
  public static final int roboto_regular = 0x7f09000b;

  private R$font() {}
}
