/*
 * Fixes, for each of four screen variants, an optional drawable resource id for the offline state,
 * where null means the variant supplies no offline image.
 */
package com.galrotra.galrotra.sharing.presentation.manageaccess.locationsharing

import com.galrotra.galrotra.R

/**
 * Defines the visual skin for the Location Sharing Manage Access screen.
 */
sealed class LocationSharingManageAccessSkin(
    val offlineResource: Int?,
) {
    /**
     * Null here, as in the next variant, gives no offline drawable.
     */
    data object Fish : LocationSharingManageAccessSkin(
        offlineResource = null
    )

    data object Backcountry : LocationSharingManageAccessSkin(
        offlineResource = null
    )

    /**
     * Shares the offline signal drawable with the next variant.
     */
    data object Hunt : LocationSharingManageAccessSkin(
        offlineResource = R.drawable.location_sharing_offline_signal
    )

    data object Offroad : LocationSharingManageAccessSkin(
        offlineResource = R.drawable.location_sharing_offline_signal
    )
}
