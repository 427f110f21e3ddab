package app.defaults;

/**
 * Both flags are false; the alias copies defaultFlag's value when the class is initialized.
 */
public final class DefaultFlags {

    /**
     * Default Flag Value
     */

    public static final Boolean defaultFlag = false;

    /**
     * Default Flag Alias
     */

    public static final Boolean defaultFlagAlias = defaultFlag;

}
