/*
 * Creates separate event schedulers for SCTE, date-range and event-stream metadata, then merges
 * them into one composite schedule. Each create call returns a new instance, so the schedulers do
 * not share state.
 */
package com.bitmovin.player.di3

import com.bitmovin.player.metadata.MetadataHolder
import com.bitmovin.player.scope.CompositeEventSchedule
import com.bitmovin.player.scope.EventSchedule
import com.bitmovin.player.scope.EventScheduler
import com.bitmovin.player.scope.Scheduler

abstract class ScheduleModule {
    companion object {
        fun createScteSchedule(): Scheduler<MetadataHolder> {
            return EventScheduler()
        }

        fun createDateRangeSchedule(): Scheduler<MetadataHolder> {
            return EventScheduler()
        }

        fun createEventStreamSchedule(): Scheduler<MetadataHolder> {
            return EventScheduler()
        }

        fun combineSchedules(
            scteSchedule: Scheduler<MetadataHolder>,
            dateRangeSchedule: Scheduler<MetadataHolder>,
            eventStreamSchedule: Scheduler<MetadataHolder>
        ): EventSchedule<MetadataHolder> {
            // The list order is fixed as SCTE, then date range, then event stream.
            return CompositeEventSchedule(listOf(scteSchedule, dateRangeSchedule, eventStreamSchedule))
        }
    }

}
