/*
 * Sealed set of sharing events, each naming a flow or screen to open, a message to show or a share
 * step to resume. The sender, link and name-edit events carry the SharePayload they act on.
 */
package com.galrotra.galrotra.sharing.presentation

import com.galrotra.common.DisplayDialog
import com.galrotra.common.DisplayToast
import com.galrotra.data.sharing.ShareType
import com.galrotra.galrotra.sharing.domain.SharePayload

sealed class SharingPresentationEvent {

    /**
     * Presents the sender flow.
     */
    data class PresentSenderFlow(
        val payload: SharePayload,
        val showNearbyOption: Boolean,
        val showCollaborativeFolderOption: Boolean,
    ) : SharingPresentationEvent()

    /**
     * Presents the receiver flow.
     */
    data object PresentReceiverFlow : SharingPresentationEvent()

    /**
     * Shows a toast described by DisplayToast and carries no other data.
     */
    data class PresentToast(
        val display: DisplayToast,
    ) : SharingPresentationEvent()

    data class PresentAlertDialog(
        val display: DisplayDialog,
    ) : SharingPresentationEvent()

    /**
     * Unlike PresentAlertDialog, this carries the raw Throwable rather than a prepared
     * DisplayDialog.
     */
    data class PresentThrowableAlertDialog(
        val throwable: Throwable,
    ) : SharingPresentationEvent()

    /**
     * Carries no data. As a data object it is always equal to itself, so repeated instances cannot
     * be told apart.
     */
    data object PresentEditProfile : SharingPresentationEvent()

    /**
     * Presents the share-with-link flow.
     */
    data class PresentShareWithLinkFlow(
        val payload: SharePayload,
    ) : SharingPresentationEvent()

    data object PresentOfflineHelp : SharingPresentationEvent()

    /**
     * Presents the recipient's shared content details after accepting a share.
     */
    data class PresentAcceptedShareDetails(
        val shareType: ShareType?,
        val sharedEntityId: String?,
        val isLandAreasEnabled: Boolean,
    ) : SharingPresentationEvent()

    /**
     * Continues a share once its name has been edited.
     */
    data class ContinueShareAfterNameEdit(
        val payload: SharePayload,
    ) : SharingPresentationEvent()
}
