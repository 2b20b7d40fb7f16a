package com.galrotra.galrotra.account

import com.galrotra.galrotra.account.compose.LandingButtonChoice

/**
 * Data shown on the landing (sign-in) screen.
 */
object LandingScreenData {
    /** One landing button: its text, what it does, and whether it is the screen's main action. */
    data class ButtonConfig(
        val text: String,
        val choice: LandingButtonChoice,
        val isPrimary: Boolean = false,
    )
}
