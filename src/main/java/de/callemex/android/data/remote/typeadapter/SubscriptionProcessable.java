package de.callemex.android.data.remote.typeadapter;

import de.callemex.android.core.subscription.Subscription;

/**
 * Interface that can be used with [SubscriptionProcessableTypeAdapterFactory]
 * to read the subscription id from the object given the JSON object and inject the subscription
 *
 * It processes whenever the object implementing the interface was instantiated from JSON
 */
public interface SubscriptionProcessable {
  /**
   * A blank value makes the factory use the default subscription without looking at ApiInfo.
   */
  String getSubscriptionId();

  Subscription getSubscription();

  void setSubscription(Subscription subscription);
}
