/*
 * Holds the int resource id isTablet; the private constructor blocks instantiation.
 */
package de.ixravan.sso;

/**
 * Bool resources.
 */
public final class R$bool {
	public static final int isTablet = 2131034122;

	private R$bool() {}
}
