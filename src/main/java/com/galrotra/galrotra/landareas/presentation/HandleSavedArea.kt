/*
 * Passes a finished save on to the shared save handling, so callers can run it whenever the
 * create/edit state changes.
 */
package com.galrotra.galrotra.landareas.presentation

import androidx.compose.runtime.State
import com.galrotra.galrotra.landareas.LandAreasCreateEditState
import com.galrotra.galrotra.landareas.LandAreasCreateEditViewModel
import com.galrotra.galrotra.landareas.LandAreasViewModel

/**
 * Calls onSaveEvent once the state holds a saved area Id.
 */

internal fun handleSavedArea(
    stateDelegate: State<LandAreasCreateEditState>,
    createEditViewModel: LandAreasCreateEditViewModel,
    viewModel: LandAreasViewModel,
) {
    val savedAreaId = stateDelegate.value.savedAreaId
    // A null id leaves everything untouched; reading it into a local lets the non-null value be
    // passed on.
    if (savedAreaId != null) {
        onSaveEvent(
            createEditViewModel = createEditViewModel,
            viewModel = viewModel,
            savedAreaId = savedAreaId,
        )
    }
}
