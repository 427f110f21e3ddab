/*
 * Declares a parcelable model that exposes a subscription's id, name, description and image.
 */
package de.callemex.android.core.subscription

import android.os.Parcelable
import de.callemex.android.data.lean.model.BaseModel

interface Subscription : BaseModel, Parcelable {

    fun id(): String

    fun name(): String

    fun description(): String

    fun getImage(): SubscriptionImage
}
