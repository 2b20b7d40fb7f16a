package com.galrotra.galrotra.onboarding.usecase

import com.galrotra.galrotra.onboarding.data.StateSelectionBadgeState

/** An onboarding page's primary button: its label ("Next" when null), state, visibility, the text under it and a badge over it. */
data class PrimaryButtonConfig(
    val buttonText: String? = null,
    val buttonState: ButtonState = ButtonState.ENABLED,
    val isVisible: Boolean = true,
    val buttonExplanation: String? = null,
    val badgeText: StateSelectionBadgeState? = null,
) {
    enum class ButtonState { ENABLED, DISABLED, LOADING }

    val isEnabled: Boolean get() = buttonState == ButtonState.ENABLED
}
