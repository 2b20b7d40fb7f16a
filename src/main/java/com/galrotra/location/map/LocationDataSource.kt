/*
 * Contract for a location source: a continuous stream plus an optional last-known fix.
 */
package com.galrotra.location.map

import android.location.Location
import kotlinx.coroutines.flow.Flow

interface LocationDataSource {
    val locationFlow: Flow<Location>
    suspend fun getLastKnownLocation(): Location?
}
