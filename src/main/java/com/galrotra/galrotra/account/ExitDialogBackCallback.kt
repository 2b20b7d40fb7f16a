package com.galrotra.galrotra.account

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.MutableState

/**
 * Switches [showExitDialogDelegate] to true in order to show the exit dialog
 * when back is pressed.
 */
class ExitDialogBackCallback(val showExitDialogDelegate: MutableState<Boolean>) : OnBackPressedCallback(true) {
    /**
     * Enabled from construction and never disabled here, so every back press shows the dialog
     * instead of leaving.
     */
    override fun handleOnBackPressed() {
        showExitDialogDelegate.value = true
    }
}
