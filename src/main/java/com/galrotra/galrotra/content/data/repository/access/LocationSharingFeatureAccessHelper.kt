/*
 * Answers location-sharing rollout questions. It builds one feature-access object for each rollout
 * type when constructed and reads each object's current access flag once per check. Every other
 * check goes through hasRolloutAccessForType. The any* methods combine two types with
 * short-circuiting, so the second flag is read only when the first is false. The two initiate
 * checks run on the IO dispatcher, and for basic subscribers they can refuse access before any
 * rollout flag is read.
 */
package com.galrotra.galrotra.content.data.repository.access

import com.galrotra.common.utils.orFalse
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.featureaccess.features.LocationSharingFeatureAccess
import com.galrotra.galrotra.featureaccess.features.LocationSharingFeatureAccess.Companion.LocationSharingFeatureAccessType
import com.galrotra.galrotra.featureaccess.features.LocationSharingFeatureAccess.Companion.LocationSharingFeatureAccessType.BETA_INITIATE
import com.galrotra.galrotra.featureaccess.features.LocationSharingFeatureAccess.Companion.LocationSharingFeatureAccessType.BETA_RECEIVE
import com.galrotra.galrotra.featureaccess.features.LocationSharingFeatureAccess.Companion.LocationSharingFeatureAccessType.GLS_PROFILE_CARD
import com.galrotra.galrotra.featureaccess.features.LocationSharingFeatureAccess.Companion.LocationSharingFeatureAccessType.MVP_INITIATE
import com.galrotra.galrotra.featureaccess.features.LocationSharingFeatureAccess.Companion.LocationSharingFeatureAccessType.MVP_RECEIVE
import com.galrotra.galrotra.featureaccess.features.LocationSharingFeatureAccessFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull

class LocationSharingFeatureAccessHelper(
    refactorSplitsFactory: LocationSharingFeatureAccessFactory,
    val viewerRepository: ViewerRepository,
    val ioDispatcher: CoroutineDispatcher
) {

    /**
     * These five accessors are created once per helper, so repeated checks reuse the same flag
     * sources instead of calling the factory again.
     */
    val betaReceive: LocationSharingFeatureAccess = refactorSplitsFactory.create(BETA_RECEIVE)
    val betaInitiate: LocationSharingFeatureAccess = refactorSplitsFactory.create(BETA_INITIATE)
    val mvpReceive: LocationSharingFeatureAccess = refactorSplitsFactory.create(MVP_RECEIVE)
    val mvpInitiate: LocationSharingFeatureAccess = refactorSplitsFactory.create(MVP_INITIATE)
    val glsProfileCard: LocationSharingFeatureAccess = refactorSplitsFactory.create(GLS_PROFILE_CARD)

    /**
     * Takes only the first value each flow emits, so an empty flow or a null value becomes false
     * through orFalse. The when has no else branch, so a new enum type will not compile until it
     * gets a branch here.
     */
    suspend fun hasRolloutAccessForType(type: LocationSharingFeatureAccessType): Boolean = when(type) {
        BETA_RECEIVE -> betaReceive.hasFeatureAccess.firstOrNull().orFalse()
        BETA_INITIATE -> betaInitiate.hasFeatureAccess.firstOrNull().orFalse()
        MVP_RECEIVE -> mvpReceive.hasFeatureAccess.firstOrNull().orFalse()
        MVP_INITIATE -> mvpInitiate.hasFeatureAccess.firstOrNull().orFalse()
        GLS_PROFILE_CARD -> glsProfileCard.hasFeatureAccess.firstOrNull().orFalse()
    }

    /**
     * If MVP_RECEIVE is true, MVP_INITIATE is never read.
     */
    suspend fun anyMvpEnabled() = hasRolloutAccessForType(MVP_RECEIVE) ||
            hasRolloutAccessForType(MVP_INITIATE)

    suspend fun anyBetaEnabled() = hasRolloutAccessForType(BETA_RECEIVE) ||
            hasRolloutAccessForType(BETA_INITIATE)

    suspend fun anyInitiateEnabled() = hasRolloutAccessForType(BETA_INITIATE) ||
            hasRolloutAccessForType(MVP_INITIATE)

    /**
     * Gives the same answer as isBetaReceiveEnabledMvpReceiveDisabled's first half when
     * MVP_RECEIVE is false, but the two differ when both are true.
     */
    suspend fun anyReceiveEnabled() = hasRolloutAccessForType(BETA_RECEIVE) ||
            hasRolloutAccessForType(MVP_RECEIVE)

    /**
     * Checks if the user has the BETA_RECEIVE feature but does NOT have the MVP_RECEIVE feature.
     *
     * @return true if the user has BETA_RECEIVE but NOT MVP_RECEIVE
     */
    suspend fun isBetaReceiveEnabledMvpReceiveDisabled() = hasRolloutAccessForType(BETA_RECEIVE) &&
            !hasRolloutAccessForType(MVP_RECEIVE)

    /**
     * Can the user initiate location sharing through the MVP or Beta rollout?
     * - Basic users are only allowed when [canBasicUserInitiate] is true
     */
    suspend fun isInitiateEnabled(canBasicUserInitiate: Boolean): Boolean = withContext(ioDispatcher) {
        // A null subscription counts as not basic, so the rollout flags alone decide.
        val sub = viewerRepository.subscription
        if (sub?.isBasic().orFalse() && !canBasicUserInitiate) {
            false
        } else {
            // MVP is read before beta here, the reverse of anyInitiateEnabled. The result is the
            // same; only the order of flag reads differs.
            hasRolloutAccessForType(MVP_INITIATE) || hasRolloutAccessForType(BETA_INITIATE)
        }
    }

    /**
     * Can the user initiate location sharing through the MVP rollout?
     * - Basic users are only allowed when [canBasicUserInitiate] is true
     */
    suspend fun isInitiateMvpEnabled(canBasicUserInitiate: Boolean): Boolean = withContext(ioDispatcher) {
        val sub = viewerRepository.subscription
        // For example, a basic subscriber with canBasicUserInitiate false gets false even when
        // MVP_INITIATE is granted.
        if (sub?.isBasic().orFalse() && !canBasicUserInitiate) {
            false
        } else {
            hasRolloutAccessForType(MVP_INITIATE)
        }
    }

}
