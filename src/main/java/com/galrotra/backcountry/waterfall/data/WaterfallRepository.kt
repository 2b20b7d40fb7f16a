/*
 * Reads waterfalls in two ways: getWaterfall observes one waterfall in the cache as a flow, and
 * refreshWaterfall fetches it from the network, throwing ApiException or ConnectionException on
 * failure.
 */
package com.galrotra.backcountry.waterfall.data

import com.galrotra.core.network.ApiException
import com.galrotra.core.network.ConnectionException
import com.galrotra.supergraph.WaterfallDetailsQueryByIdQuery
import kotlinx.coroutines.flow.Flow

interface WaterfallRepository {
    /**
     * Emits null while no matching waterfall is available.
     */
    fun getWaterfall(id: String): Flow<WaterfallDetailsQueryByIdQuery.Waterfall?>

    @Throws(ApiException::class, ConnectionException::class)
    suspend fun refreshWaterfall(id: String)
}
