package io.parking.core.data

import e.a.h0.b_2
import e.a.u

/**
 * Scheduler pool that uses {@link e.a.h0.b_2#d()} for every scheduler.
 * Useful for testing.
 */

class TestSchedulerPool : SchedulerPool {
    /**
     * Every scheduler is the same b_2.d(), so work does not hop between threads.
     */
    override val computation: u = b_2.d()
    override val mainThread: u = b_2.d()
    override val io: u = b_2.d()
}
