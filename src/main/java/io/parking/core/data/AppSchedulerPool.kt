/*
 * Fills the SchedulerPool with RxJava's shared computation and io schedulers and Android's
 * main-thread scheduler, each read once per instance.
 */
package io.parking.core.data

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AppSchedulerPool : SchedulerPool {
    override val computation: Scheduler = Schedulers.computation()
    override val mainThread: Scheduler = AndroidSchedulers.mainThread()
    override val io: Scheduler = Schedulers.io()
}
