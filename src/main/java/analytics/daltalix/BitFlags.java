/*
 * Bit-mask tests: isFlagSet needs every bit of the given mask present (mask 0b110 against 0b100
 * fails), and anyFlagSet is true when any mask passes.
 */
package analytics.daltalix;

/**
 * Utils for bit flags
 *
 */
public class BitFlags {

    public static boolean isFlagSet(final int flag, final int flags) {
        return (flags & flag) == flag;
    }

    public static boolean anyFlagSet(final int[] flag, final int flags) {
        for (int i = 0; i < flag.length; ++i) {
            if (BitFlags.isFlagSet(flag[i], flags)) {
                return true;
            }
        }
        return false;
    }

}
