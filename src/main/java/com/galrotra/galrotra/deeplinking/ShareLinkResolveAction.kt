/*
 * Resolves a share id into ReceivedShareInfo, passing the share-accept refactor flag and whether
 * any location-sharing receive is enabled, both read from the given activity.
 */
package com.galrotra.galrotra.deeplinking

import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.sharing.domain.ReceivedShareInfo

suspend fun DeepLinkMainComponent.resolveShareLinkAction(shareId: String,activity: MainActivity): ReceivedShareInfo {
    return sharingViewModel.resolveShareEntity(shareId,
        activity.splitSDKProvider.fetchIsShareAcceptRefactorEnabled(),
        activity.locationSharingFeatureAccessHelper.anyReceiveEnabled()
    )
}
