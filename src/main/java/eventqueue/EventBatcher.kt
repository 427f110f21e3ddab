/*
 * Declares a generic contract for batching processed events: submitting, observing, preparing
 * batches, draining within optional bounds and releasing.
 */
package eventqueue

import sq.TeaserRotationBaseBinding

interface EventBatcher<ProcessedEventT : TeaserRotationBaseBinding.ProcessedEvent> {
    fun submit(events: List<ProcessedEventT>): rs.a_2
    fun events(): rs.i_2<List<ProcessedEventT>>
    fun prepareBatch(events: List<ProcessedEventT>): rs.p_2<out Batch<ProcessedEventT>>
    fun drain(
        minEvents: Int = -1,
        maxEvents: Int = -1,
    ): rs.p_2<List<ProcessedEventT>>

    fun release(): rs.a_2

    /**
     * Batch is an empty marker; the out projection on prepareBatch lets it return any Batch
     * subtype.
     */
    interface Batch<ProcessedEventT : TeaserRotationBaseBinding.ProcessedEvent>
}
