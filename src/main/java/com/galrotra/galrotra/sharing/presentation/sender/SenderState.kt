package com.galrotra.galrotra.sharing.presentation.sender

import com.galrotra.galrotra.sharing.offline.domain.OfflineSharingDevice

/**
 * The sender screens' state: how the share goes ([sendMode]), the nearby advertising's phase and the
 * devices found ([receivers]), and the sender's name as the receivers see it.
 */
data class SenderState(
    val sendMode: SendMode = SendMode.LINK,
    val offlineServicePhase: OfflineServicePhase = OfflineServicePhase.IDLE,
    val receivers: List<OfflineSharingDevice> = emptyList(),
    val firstName: String? = null,
    val lastName: String? = null,
    val isTrial: Boolean = false,
    val showInstructions: Boolean = false,
    val showFailureModal: Boolean = false,
    val carrotPosition: Float? = null,
    val tryAgainTapped: Boolean = false,
    val isCollaborativeFoldersEnabled: Boolean = false,
) {
    fun withAccountDetails(firstName: String?, lastName: String?, isTrial: Boolean?) =
        copy(firstName = firstName, lastName = lastName, isTrial = isTrial == true)

    fun withReceivers(devices: List<OfflineSharingDevice>) = copy(receivers = devices)
}

fun initialSenderState() = SenderState()
