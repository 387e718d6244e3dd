package io.parking.core.data

import e.a.u

/**
 * Holds the schedulers used for computation, main-thread and I/O work.
 */

interface SchedulerPool {
    /**
     * Used for computation work.
     */
    val computation: u
    val mainThread: u
    val io: u
}
