/*
 * Ties the "gd_android_see_more_plans" flag key to the user-traits feature access base class,
 * handing it the treatment and user trait group repositories and the IO dispatcher; all behaviour
 * is inherited.
 */
package com.galrotra.galrotra.featureaccess.features

import com.galrotra.data.featuregate.FeatureTreatmentRepository
import com.galrotra.featureAccess.domain.DefaultUserTraitsFeatureAccess
import com.galrotra.usertraits.api.useCase.UserTraitGroupAccessRepository
import kotlinx.coroutines.CoroutineDispatcher

class PurchaseSeeMorePlansFeatureAccess(
    featureTreatmentRepository: FeatureTreatmentRepository,
    userTraitGroupAccessRepository: UserTraitGroupAccessRepository,
    ioDispatcher: CoroutineDispatcher,
) : DefaultUserTraitsFeatureAccess(
    featureTreatmentRepository,
    userTraitGroupAccessRepository,
    ioDispatcher,
    "gd_android_see_more_plans"
) {
    /**
     * Empty companion object.
     */
    companion object
}
