/*
 * Two suspending extensions on DeepLinkMainComponent, each asking its
 * locationSharingFeatureAccessHelper whether rollout access is granted for one location sharing
 * type: beta receive or MVP receive.
 */
package com.galrotra.galrotra.deeplinking

import com.galrotra.galrotra.featureaccess.features.LocationSharingFeatureAccess

suspend fun DeepLinkMainComponent.hasBetaReceiveRolloutAccess(): Boolean =
    locationSharingFeatureAccessHelper.hasRolloutAccessForType(
        LocationSharingFeatureAccess.Companion.LocationSharingFeatureAccessType.BETA_RECEIVE
    )

suspend fun DeepLinkMainComponent.hasMvpReceiveRolloutAccess(): Boolean =
    locationSharingFeatureAccessHelper.hasRolloutAccessForType(
        LocationSharingFeatureAccess.Companion.LocationSharingFeatureAccessType.MVP_RECEIVE
    )
