package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.actions.offlineSharing

/**
 * My content's receive-nearby button and discovery panel: whether the viewer's name is missing (online, an account
 * without a valid name can't receive), whether the nearby permissions were just denied (the settings dialog shows),
 * whether the button is off (no subscription access), and how long discovery still runs (0 when it doesn't).
 */
data class ReceiveOfflineState(
    val missingName: Boolean = false,
    val dismissedSettingsDialog: Boolean = false,
    val disablePrimaryButton: Boolean = false,
    val remainingServiceMillis: Long = 0L,
)

fun initialReceiveOfflineState(): ReceiveOfflineState = ReceiveOfflineState()

/** The initial state, keeping whether the button is off. */
fun ReceiveOfflineState.initialWithCurrentEnabledValue(): ReceiveOfflineState =
    initialReceiveOfflineState().copy(disablePrimaryButton = disablePrimaryButton)
