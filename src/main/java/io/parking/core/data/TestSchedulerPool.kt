package io.parking.core.data

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * Scheduler pool that uses {@link Schedulers#trampoline()} for every scheduler.
 * Useful for testing.
 */

class TestSchedulerPool : SchedulerPool {
    /**
     * Every scheduler is the same Schedulers.trampoline(), so work does not hop between threads.
     */
    override val computation: Scheduler = Schedulers.trampoline()
    override val mainThread: Scheduler = Schedulers.trampoline()
    override val io: Scheduler = Schedulers.trampoline()
}
