package de.ixravan.sso;

/**
 * String resources.
 */
public final class R$string {
	/** The application name. */
	public static final int app_name = 2131951667;

	/**
	 * Private constructor, because the class only holds constants.
	 */
	private R$string() {}
}
