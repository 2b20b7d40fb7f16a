/*
 * Boolean feature gate for the identity_account_management treatment; it declares nothing beyond
 * the constructor arguments it passes to DefaultBooleanFeatureAccess, so every lookup is handled
 * there.
 */
package com.galrotra.galrotra.featureaccess.features

import com.galrotra.data.featuregate.FeatureTreatmentRepository
import com.galrotra.featureAccess.domain.DefaultBooleanFeatureAccess
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Renaming either key changes which remote treatment or local override is read; the local key is
 * the remote key with a local_ prefix.
 */
public class IdentityAccountManagementFeatureAccess(
    featureTreatmentRepository: FeatureTreatmentRepository,
    localOverridesRepository: LocalFeatureOverridesRepository,
    ioDispatcher: CoroutineDispatcher,
) : DefaultBooleanFeatureAccess(
    featureTreatmentRepository,
    localOverridesRepository,
    ioDispatcher,
    "identity_account_management",
    "local_identity_account_management",
) {
    public companion object
}
