/*
 * Picks the next location-sharing step for a viewer account; an account whose first name is null
 * or blank goes to handleFirstNameMissing with the same sender and share ids.
 */
package com.galrotra.galrotra.deeplinking

import com.galrotra.galrotra.account.ViewerAccountInfo
import com.galrotra.galrotra.sharing.domain.canBasicUserReceiveLocationSharing

suspend fun DeepLinkMainComponent.handleLocationSharingAccountInfo(
    info: ViewerAccountInfo,
    locationSharingSenderUserId: String,
    shareId: String,
    userIsBasic: Boolean
) {
    // A basic user who cannot receive location sharing gets the upsell dialog.
    when {
        // has firstName
        !info.firstName.isNullOrBlank() -> {
            when {
                // For non-basic users the || short-circuits, so canBasicUserReceiveLocationSharing
                // is not called.
                !userIsBasic || canBasicUserReceiveLocationSharing() -> showShareAcceptLinkDialogIfNeeded()
                else -> showUpsellDialog(locationSharingSenderUserId, shareId)
            }
        }

        else -> handleFirstNameMissing(info, locationSharingSenderUserId, shareId)
    }
}
