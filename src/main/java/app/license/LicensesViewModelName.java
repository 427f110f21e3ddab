/*
 * Returns a fixed fully qualified class name as a string literal.
 */
package app.license;

public final class LicensesViewModelName {
  public static String name() {
    return "de.callemex.android.core.license.LicensesViewModel";
  }
}
