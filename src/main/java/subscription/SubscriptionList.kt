/*
 * View model for Subscription models; all of its behavior comes from BaseModelViewModel.
 */
package subscription

import de.callemex.android.core.subscription.Subscription
import viewmodel.BaseModelViewModel

class SubscriptionList : BaseModelViewModel<Subscription>()
