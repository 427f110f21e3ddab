package analytics.daltalix;

/**
 * Switches of the event dispatching: DRY_RUN builds the request but sends nothing, FALSE guards
 * code that is kept but never runs.
 */
public final class Constants {
    public static final boolean DRY_RUN = false;
    public static final boolean FALSE = BooleanConstants.FALSE_VALUE;
}
