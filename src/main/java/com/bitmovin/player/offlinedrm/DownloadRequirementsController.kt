/*
 * Keeps the platform Scheduler in step with the global OfflineDownloadRegistry. While downloads
 * wait for requirements, it schedules a restart of the download service under the registry's
 * requirements; otherwise it cancels the scheduled job. scheduledRequirements records what is
 * currently scheduled, so repeated calls with unchanged requirements do nothing, and
 * Requirements(0) stands for nothing scheduled. Scheduling runs once at construction and again on
 * each state callback from a RequirementsWatcher.
 */
package com.bitmovin.player.offlinedrm

import android.content.Context
import com.bitmovin.player.download2.OfflineDownloadRegistry
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.Requirements
import com.google.android.exoplayer2.scheduler.RequirementsWatcher
import com.google.android.exoplayer2.scheduler.Scheduler

internal class DownloadRequirementsController(
        private val context: Context,
        private val scheduler: Scheduler?,
        private var scheduledRequirements: Requirements
) : RequirementsWatcher.Listener {

    init {
        updateScheduling()
    }

    @Suppress("UnusedReturnValue")
    fun updateScheduling(): Boolean {
        val registry = OfflineDownloadRegistry
        return when {
            // without a scheduler nothing can be scheduled
            scheduler == null -> !registry.isWaitingForRequirements2
            // nothing to schedule while not waiting for requirements
            !registry.isWaitingForRequirements2 -> {
                cancelScheduledRequirements()
                true
            }
            else -> {
                val requirements = registry.requirements
                val supportedRequirements = scheduler.getSupportedRequirements(
                        requirements
                )
                when {
                    // bail if the scheduler does not support all requirements
                    supportedRequirements != requirements -> {
                        cancelScheduledRequirements()
                        false
                    }
                    // do nothing if we already scheduled the requirements
                    scheduledRequirements == requirements -> true
                    else -> {
                        val packageName = context.packageName
                        when {
                            // ACTION_RESTART for this package is what the scheduler fires once the
                            // requirements are met; if scheduling is refused, any earlier schedule
                            // is cancelled and false is returned.
                            scheduler.schedule(
                                    requirements,
                                    packageName,
                                    DownloadService.ACTION_RESTART
                            ) -> {
                                scheduledRequirements = requirements
                                true
                            }
                            else -> {
                                cancelScheduledRequirements()
                                false
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onRequirementsStateChanged(
            requirementsWatcher: RequirementsWatcher,
            notMetRequirements: Int
    ) {
        // notMetRequirements is not used; the registry state is re-read instead.
        updateScheduling()
    }

    private fun cancelScheduledRequirements() {
        // Requirements(0) has no flags and marks that nothing is scheduled; comparing against it
        // keeps cancel() from being called again when nothing is scheduled.
        val emptyRequirements = Requirements(0)
        if (scheduledRequirements != emptyRequirements) {
            scheduler?.cancel()
            scheduledRequirements = emptyRequirements
        }
    }
}
