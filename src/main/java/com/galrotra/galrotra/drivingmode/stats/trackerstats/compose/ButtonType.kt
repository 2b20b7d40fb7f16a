package com.galrotra.galrotra.drivingmode.stats.trackerstats.compose

// Represents the types of buttons that can be displayed in the driving mode scrim
sealed interface ButtonType {
    // Button for primary actions
    data object Primary: ButtonType
    // Button for danger actions
    data object Danger: ButtonType
    // Button for resuming the current track
    data object Resume: ButtonType
}
