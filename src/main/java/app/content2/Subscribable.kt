/*
 * Subscribable content models expose a subscription and an integer id alongside BaseModel.
 */
package app.content2

import de.callemex.android.data.lean.model.BaseModel
import de.callemex.android.core.subscription.Subscription

interface Subscribable : BaseModel {

    fun getSubscription(): Subscription

    fun id(): Int
}
