/*
 * Emits whether the user passes a gate that is evaluated against their trait groups, and checks
 * again on every treatment plan update. hasFeatureAccess is the same flow: equal answers in a row
 * are dropped, and the work runs on ioDispatcher.
 */
package com.galrotra.featureAccess.domain

import com.galrotra.data.featuregate.FeatureTreatmentRepository
import com.galrotra.usertraits.api.useCase.UserTraitGroupAccessRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * A boolean feature gate ([featureTreatmentName]) evaluated with the user's trait groups as the
 * [USER_TRAITS_ATTRIBUTE] attribute, so the gate can target trait groups.
 */
open class DefaultUserTraitsFeatureAccess(
    private val featureTreatmentRepository: FeatureTreatmentRepository,
    private val userTraitGroupAccessRepository: UserTraitGroupAccessRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val featureTreatmentName: String,
) : FeatureAccess {

    val hasUserTraitsFeatureGateAccess: Flow<Boolean> = featureTreatmentRepository.treatmentPlanUpdatedAt
        .map {
            // Groups are read again on each plan update, so a change in trait groups alone emits
            // nothing until the next update.
            val traitGroups = userTraitGroupAccessRepository.allGroups().map { it.rawValue }
            featureTreatmentRepository.fetchAndAwaitTreatment(
                key = featureTreatmentName,
                defaultValue = false,
                featureGateAttributes = mapOf(USER_TRAITS_ATTRIBUTE to traitGroups),
            ).value
        }
        .distinctUntilChanged()
        .flowOn(ioDispatcher)

    override val hasFeatureAccess: Flow<Boolean>
        get() = hasUserTraitsFeatureGateAccess

    companion object {
        /**
         * Gate rules must use exactly this attribute name to target trait groups.
         */
        const val USER_TRAITS_ATTRIBUTE = "user_traits"
    }
}
