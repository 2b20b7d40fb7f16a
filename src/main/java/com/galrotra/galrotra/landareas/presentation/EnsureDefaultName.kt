/*
 * Replaces a blank land area name with the supplied default through the create/edit view model.
 */
package com.galrotra.galrotra.landareas.presentation

import androidx.compose.runtime.State
import com.galrotra.galrotra.landareas.LandAreasCreateEditState
import com.galrotra.galrotra.landareas.LandAreasCreateEditViewModel

internal fun ensureDefaultName(
    createEditViewModel: LandAreasCreateEditViewModel,
    defaultName: String,
    stateDelegate: State<LandAreasCreateEditState>,
) {
    val state = stateDelegate.value
    // isBlank also treats whitespace-only names as empty.
    if (state.metadata.name.isBlank()) {
        createEditViewModel.updateName(name = defaultName)
    }
}
