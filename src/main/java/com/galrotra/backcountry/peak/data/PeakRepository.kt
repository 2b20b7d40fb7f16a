/*
 * Contract for observing a peak as a stream and for forcing a network refresh of it, which can
 * fail with the declared exceptions.
 */
package com.galrotra.backcountry.peak.data

import com.galrotra.core.network.ApiException
import com.galrotra.core.network.ConnectionException
import com.galrotra.supergraph.PeakDetailsQueryByIdQuery
import kotlinx.coroutines.flow.Flow

interface PeakRepository {
    fun getPeak(id: String): Flow<PeakDetailsQueryByIdQuery.Peak?>

    @Throws(ApiException::class, ConnectionException::class)
    suspend fun refreshPeak(id: String)
}
