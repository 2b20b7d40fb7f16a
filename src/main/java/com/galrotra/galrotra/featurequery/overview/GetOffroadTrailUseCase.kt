/*
 * Fetches an offroad trail's details by id, but only after checking feature access; without access
 * the caller gets null and the repository is never asked.
 */
package com.galrotra.galrotra.featurequery.overview

import com.galrotra.offroad.offroadtrail.domain.OffroadTrail
import com.galrotra.offroad.offroadtrail.domain.OffroadTrailRepository
import com.galrotra.galrotra.featureaccess.features.OffroadTrailsFeatureAccess
import kotlinx.coroutines.flow.firstOrNull

class GetOffroadTrailUseCase(
    private val offroadTrailRepository: OffroadTrailRepository,
    private val offroadTrailsFeatureAccess: OffroadTrailsFeatureAccess
) {

    suspend operator fun invoke(trailId: String): OffroadTrail? {
        // Only the first emission of the access flow counts; an empty flow gives null, which is
        // handled like denied access.
        if (offroadTrailsFeatureAccess.hasFeatureAccess.firstOrNull() != true) {
            return null
        }

        return offroadTrailRepository.getOffroadTrailDetailsById(trailId)
    }
}
