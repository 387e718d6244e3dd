package io.parking.core.data

import io.reactivex.Scheduler

/**
 * Holds the schedulers used for computation, main-thread and I/O work.
 */

interface SchedulerPool {
    /**
     * Used for computation work.
     */
    val computation: Scheduler
    val mainThread: Scheduler
    val io: Scheduler
}
