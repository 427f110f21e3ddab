/*
 * Four Boolean constants that all hold Boolean.FALSE; each alias is copied from the constant
 * declared just above it.
 */
package analytics.daltalix;

public final class BooleanConstants {
    public static final Boolean FALSE_VALUE = Boolean.FALSE;
    public static final Boolean FALSE_ALIAS = BooleanConstants.FALSE_VALUE;
    public static final Boolean FALSE_ALIAS2 = BooleanConstants.FALSE_ALIAS;
    public static final Boolean FALSE_ALIAS3 = BooleanConstants.FALSE_ALIAS2;
}
