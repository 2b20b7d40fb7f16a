package com.galrotra.galrotra.sharing.presentation

import com.galrotra.data.sharing.shares.SharesCreateDataModel
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.domain.ShareSender

/**
 * The share under way: what is shared ([sharedPayload]), by whom when it is received ([sender]),
 * its server link once made ([shareLink]) and the receiver's answer ([receiveDialogStatus]).
 */
data class SharingState(
    val workflow: Workflow? = null,
    val sharedPayload: SharePayload? = null,
    val sender: ShareSender? = null,
    val shareLink: SharesCreateDataModel? = null,
    val receiveDialogStatus: ReceiveDialogStatus? = null,
)
