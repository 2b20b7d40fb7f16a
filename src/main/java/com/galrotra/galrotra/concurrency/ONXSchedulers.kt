package com.galrotra.galrotra.concurrency

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors

/** The app's own Rx schedulers. */
object ONXSchedulers {
    /** One thread for the live track's database writes, so its points are stored in order. */
    private val trackingScheduler: Scheduler by lazy { Schedulers.from(Executors.newSingleThreadExecutor()) }

    fun tracking(): Scheduler = trackingScheduler

    /** Photo uploads: blocking file and network work, one photo at a time. */
    private val photoSyncScheduler: Scheduler by lazy { Schedulers.from(Executors.newSingleThreadExecutor()) }

    fun photoSync(): Scheduler = photoSyncScheduler
}
