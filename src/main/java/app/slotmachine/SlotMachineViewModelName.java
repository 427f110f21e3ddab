/*
 * Supplies a fixed, fully qualified view model class name as a string.
 */
package app.slotmachine;

public final class SlotMachineViewModelName {
  public static String getName() {
    return "de.callemex.android.slotmachine.SlotMachineViewModel";
  }
}
