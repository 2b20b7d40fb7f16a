/*
 * Opens the manage-access screen for a shared entity, choosing the fragment by share type.
 */
package com.galrotra.galrotra

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.data.sharing.ShareType
import com.galrotra.galrotra.sharing.presentation.manageaccess.ManageAccessFragment
import com.galrotra.galrotra.sharing.presentation.manageaccess.locationsharing.LocationSharingManageAccessFragment

fun MainActivity.showManageAccess(
    shareType: ShareType,
    shareEntityId: String,
) {
    // Location sessions get a dedicated fragment tagged with the manage-access marketing origin.
    // Every other share type uses the generic fragment, which receives the type itself.
    when (shareType) {
        ShareType.LOCATION_SESSION -> showFragment(
            LocationSharingManageAccessFragment.newInstance(
                shareEntityId,
                marketingOrigin = AnalyticsEvent.MarketingOrigin.MANAGE_ACCESS.propertyName
            )
        )
        else -> showFragment(
            ManageAccessFragment.newInstance(shareEntityId, shareType)
        )
    }
}
