/*
 * Holds a process-wide flag, readable and writable through the accessors or the public field.
 */
package analytics.daltalix;

public class DebugSwitch {

    public static boolean enabled;

    public static void setEnabled(boolean enabled) {
        DebugSwitch.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
