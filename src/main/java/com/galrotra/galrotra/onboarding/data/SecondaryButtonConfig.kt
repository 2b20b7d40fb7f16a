package com.galrotra.galrotra.onboarding.data

import kotlinx.serialization.Serializable

/**
 * A page's secondary (skip) button: its label and where it sits. Decoded from the Split config JSON.
 */
@Serializable
data class SecondaryButtonConfig(
    val label: String?,
    val position: SecondaryButtonPosition,
) {
    companion object {
        enum class SecondaryButtonPosition {
            UPPER_RIGHT, UPPER_LEFT, LOWER;

            /** Drawn at the top of the screen (over the pager), not in the footer. */
            val isUpper: Boolean get() = this != LOWER
            val isUpperRight: Boolean get() = this == UPPER_RIGHT
        }
    }
}
