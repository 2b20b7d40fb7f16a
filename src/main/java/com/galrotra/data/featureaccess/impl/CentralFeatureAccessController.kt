/*
 * Merges up to three access sources (a user claim, a feature-gate treatment and a local override)
 * into one stream of FeatureAccessState values. Which sources are used depends on which interfaces
 * the given access data implements. Any source it does not implement becomes a single null
 * emission. The gate is fetched again each time the repository's treatment-plan update flow emits,
 * using the fetch function passed in.
 */
package com.galrotra.data.featureaccess.impl

import com.galrotra.data.featureaccess.ClaimsAccessData
import com.galrotra.data.featureaccess.FeatureAccessController
import com.galrotra.data.featureaccess.FeatureAccessData
import com.galrotra.data.featureaccess.FeatureAccessState
import com.galrotra.data.featureaccess.FeatureGateAttributesAccessData
import com.galrotra.data.featureaccess.FeatureGateBasicAccessData
import com.galrotra.data.featureaccess.LocalOverrideAccessData
import com.galrotra.data.featuregate.FeatureTreatment
import com.galrotra.data.featuregate.FeatureTreatmentRepository
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import com.galrotra.identity.domain.IdentityClient
import kotlin.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

internal class CentralFeatureAccessController(
    private val identityClient: IdentityClient,
    private val featureGateRepository: FeatureTreatmentRepository,
    private val localFeatureOverrideRepository: LocalFeatureOverridesRepository,
) : FeatureAccessController {

    /**
     * Boolean gates go through the generic path, with the repository's boolean fetch as the gate
     * logic.
     */
    override fun getAccessStateBoolean(
        featureAccessData: FeatureAccessData,
        timeout: Duration
    ): Flow<FeatureAccessState<Boolean?>> = getAccessState(
        featureAccessData = featureAccessData,
        timeout = timeout,
        featureGateLogic = featureGateRepository::fetchAndAwaitTreatmentBoolean
    )

    fun <T> getAccessState(
        featureAccessData: FeatureAccessData,
        timeout: Duration,
        featureGateLogic: suspend (
            key: String,
            timeout: Duration,
            featureGateAttributes: Map<String, Any?>
        ) -> FeatureTreatment<T?>
    ): Flow<FeatureAccessState<T?>> {

        // If the data is not ClaimsAccessData, flowOf(null) emits null once, so the claims slot
        // stays null and combine is not held back.
        val userClaimFlow = (featureAccessData as? ClaimsAccessData)?.let { claimData ->
            identityClient.fetchClaim(claimData.claimsKey)
        } ?: flowOf(null)

        val featureGateFlow = (featureAccessData as? FeatureGateBasicAccessData)?.let { basicAccessData ->
            val featureGateAttributes = (featureAccessData as? FeatureGateAttributesAccessData)?.featureGateAttributes.orEmpty()

            // Re-evaluate the feature gate whenever the treatment plan is updated
            featureGateRepository.treatmentPlanUpdatedAt.map {
                // The emitted timestamp is ignored; it only triggers the fetch, and the same key,
                // timeout and attributes are used each time.
                featureGateLogic(basicAccessData.featureGateKey, timeout, featureGateAttributes)
            }
        } ?: flowOf(null)

        val localOverrideFlow = (featureAccessData as? LocalOverrideAccessData)?.let { localOverrideData ->
            localFeatureOverrideRepository.getLocalOverrideStrategy(localOverrideData.localOverrideKey)
        } ?: flowOf(null)

        // combine emits nothing until every one of the three flows has emitted once, then emits
        // again whenever any of them changes.
        return combine(
            userClaimFlow,
            featureGateFlow,
            localOverrideFlow
        ) { claimValue, featureGateValue, localOverrideStrategy ->
            FeatureAccessState(
                featureGateAccessState = featureGateValue,
                localOverrideAccessState = localOverrideStrategy,
                claimsAccessState = claimValue
            )
        }
    }
}
