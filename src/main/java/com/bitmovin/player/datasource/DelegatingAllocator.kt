package com.bitmovin.player.datasource

import com.google.android.exoplayer2.upstream.Allocation
import com.google.android.exoplayer2.upstream.Allocator

/**
 * This allocator delegates all of its method calls to [allocator], so the base allocator can be replaced with a
 * differently configured allocator.
 */
internal class DelegatingAllocator : Allocator {
    /**
     * Must be assigned before any call, or each method throws
     * UninitializedPropertyAccessException. Reassigning only affects later calls.
     */
    lateinit var allocator: Allocator

    override fun release(allocationNode: Allocator.AllocationNode) = allocator.release(allocationNode)

    override fun allocate(): Allocation = allocator.allocate()

    override fun getIndividualAllocationLength(): Int = allocator.individualAllocationLength

    override fun release(allocation: Allocation) = allocator.release(allocation)

    override fun trim() = allocator.trim()

    override fun getTotalBytesAllocated(): Int = allocator.totalBytesAllocated
}
