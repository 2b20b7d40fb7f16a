/*
 * Snackbar visuals for unshare results that carry an extra state, defaulting to a short,
 * actionless, non-dismissable success message.
 */
package com.galrotra.galrotra.sharing.presentation.manageaccess

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

/**
 * Only message is required to build one.
 */
internal data class UnshareSnackbarVisuals(
    override val message: String,
    override val duration: SnackbarDuration = SnackbarDuration.Short,
    override val actionLabel: String? = null,
    override val withDismissAction: Boolean = false,
    val state: UnshareSnackbarState = UnshareSnackbarState.SUCCESS
) : SnackbarVisuals
