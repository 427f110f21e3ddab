/*
 * Declares the one call that injects a SlotMachineActivity's fields.
 */
package app.auth3;

import de.callemex.android.app.slotmachine.SlotMachineActivity;

public interface SlotMachineActivityInjector {
	void injectSlotMachineActivity(SlotMachineActivity activity);
}
