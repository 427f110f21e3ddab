/*
 * Fills an OfferPageActivity's fields through its single inject method.
 */
package app.offerpage;

import de.callemex.android.auth.offerpage.OfferPageActivity;

public interface OfferPageActivityInjector {
	void injectOfferPageActivity(OfferPageActivity activity);
}
