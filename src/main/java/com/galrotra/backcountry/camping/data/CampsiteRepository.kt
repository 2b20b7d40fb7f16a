/*
 * Contract for reading a campsite as a flow and refreshing it, which may throw ApiException or
 * ConnectionException. routesLimit defaults to 50 in both, and overriding implementations inherit
 * that default.
 */
package com.galrotra.backcountry.camping.data

import com.galrotra.core.network.ApiException
import com.galrotra.core.network.ConnectionException
import com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery
import kotlinx.coroutines.flow.Flow

interface CampsiteRepository {

    fun getCampsite(id: String, routesLimit: Int = 50): Flow<CampsiteDetailsQueryByIdQuery.Campsite>

    @Throws(ApiException::class, ConnectionException::class)
    suspend fun refreshCampsite(id: String, routesLimit: Int = 50)
}
