/*
 * Streams viewer account info and passes each non-null value to handleLocationSharingAccountInfo,
 * so the location-sharing deep link reacts to account updates.
 */
package com.galrotra.galrotra.deeplinking

import com.galrotra.galrotra.account.ViewerRepository
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

suspend fun DeepLinkMainComponent.runLocationSharingMvpExperience(
    viewerRepository: ViewerRepository,
    locationSharingSenderUserId: String,
    shareId: String,
    userIsBasic: Boolean
) {
    // collectLatest cancels an unfinished handler when newer account info arrives, and this call
    // suspends until the flow completes.
    viewerRepository.fetchAccountInfo()
        .filterNotNull()
        .collectLatest { info ->
            handleLocationSharingAccountInfo(
                info = info,
                locationSharingSenderUserId = locationSharingSenderUserId,
                shareId = shareId,
                userIsBasic = userIsBasic
            )
        }
}
