package com.galrotra.galrotra.featureaccess.features

import com.galrotra.data.featuregate.FeatureTreatmentRepository
import com.galrotra.featureAccess.domain.DefaultBooleanFeatureAccess
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Boolean gate of one location-sharing rollout ([LocationSharingFeatureAccessType]): the gate is
 * the type's [LocationSharingFeatureAccessType.featureName], its "local_" key the local override.
 */
public class LocationSharingFeatureAccess(
    featureTreatmentRepository: FeatureTreatmentRepository,
    localOverridesRepository: LocalFeatureOverridesRepository,
    ioDispatcher: CoroutineDispatcher,
    type: LocationSharingFeatureAccessType,
) : DefaultBooleanFeatureAccess(
    featureTreatmentRepository,
    localOverridesRepository,
    ioDispatcher,
    type.featureName,
    "local_${type.featureName}",
) {
    public companion object {
        /** The location-sharing rollouts: receiving and starting a share in the beta and the MVP, and the profile card. */
        public enum class LocationSharingFeatureAccessType(public val featureName: String) {
            BETA_RECEIVE("location_sharing_beta_receive"),
            BETA_INITIATE("location_sharing_beta_initiate"),
            MVP_RECEIVE("location_sharing_mvp_receive"),
            MVP_INITIATE("location_sharing_mvp_initiate"),
            GLS_PROFILE_CARD("location_sharing_gls_profile_card"),
        }
    }
}
