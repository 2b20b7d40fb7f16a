/*
 * Declares campground access: getCampground returns a Flow of details, and refreshCampground
 * reloads them. Both default to 50 routes and 50 campsites.
 */
package com.galrotra.backcountry.camping.data

import com.galrotra.core.network.ApiException
import com.galrotra.core.network.ConnectionException
import com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery
import kotlinx.coroutines.flow.Flow

interface CampgroundRepository {
    fun getCampground(id: String, routesLimit: Int = 50, campsitesLimit: Int = 50): Flow<CampgroundDetailsQueryByIdQuery.Campground>

    /**
     * Marks these exceptions for Java callers, which Kotlin does not otherwise declare.
     */
    @Throws(ApiException::class, ConnectionException::class)
    suspend fun refreshCampground(id: String, routesLimit: Int = 50, campsitesLimit: Int = 50)
}
