package app.article4

import app.content2.Subscribable
import de.callemex.android.core.subscription.DefaultSubscription
import de.callemex.android.core.subscription.Subscription
import torbetix.StageItemAccessor

/**
 * Base group entity. Pass [groupId] for object's [id] and parents ([parentId] and [parentName]).
 *
 * The [parentName] overrides [title]. The [parentId] works with [count] and [position].
 */
abstract class BaseGroupItem(
    val groupId: Int,
    var parentId: Int,
    var parentName: String
) : Subscribable, StageItemAccessor {

    /**
     * Groups have no subscription of their own, so an empty one is returned.
     */
    override fun getSubscription(): Subscription = DefaultSubscription.EMPTY

    override fun id() = groupId

    /**
     * count and position both read parentId, so setting position also changes count.
     */
    override val count get() = parentId

    /**
     * Setting title writes parentName, which title then reads back.
     */
    override var title: String
        get() = parentName
        set(value) {
            parentName = value
        }

    override var position
        get() = parentId
        set(value) {
            parentId = value
        }
}
