package com.galrotra.galrotra.telemetry

import android.location.Location
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The user's telemetry: the locations the tracking service records, kept (the most recent [MAX_EVENTS]) until an
 * uploader takes them.
 */
@Singleton
class TelemetryClient @Inject constructor() {

    private val mutex = Mutex()
    private val locationEvents = ArrayDeque<Location>()

    suspend fun addUserTelemetryLocationEvent(location: Location) = mutex.withLock {
        if (locationEvents.size == MAX_EVENTS) locationEvents.removeFirst()
        locationEvents.addLast(Location(location))
    }

    private companion object {
        const val MAX_EVENTS = 500
    }
}
