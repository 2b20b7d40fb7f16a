/*
 * Looks up a trail by id through the trail API on the injected dispatcher and maps the details to
 * the domain OffroadTrail. A null from getOrNull skips the mapping and yields null.
 */
package com.galrotra.offroad.offroadtrail.domain

import com.galrotra.offroad.offroadtrail.network.OffroadTrailApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class DefaultOffroadTrailRepository(
    private val offroadTrailApi: OffroadTrailApi,
    private val defaultDispatcher: CoroutineDispatcher,
) : OffroadTrailRepository {

    override suspend fun getOffroadTrailDetailsById(id: String): OffroadTrail? =
        withContext(defaultDispatcher) {
            offroadTrailApi.getOffroadTrailDetailsByUuid(id).getOrNull()?.toOffroadTrail()
        }
}
