/*
 * Process-wide switch, off by default, that DeviceIdentifiers reads to force hardware-id
 * collection.
 */
package app.peltezo;

public class DebugFlag {

    public static boolean enabled = false;

    public static boolean isEnabled() { return enabled; }

}
