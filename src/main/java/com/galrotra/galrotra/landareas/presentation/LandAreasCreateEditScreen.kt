package com.galrotra.galrotra.landareas.presentation

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.galrotra.galrotra.landareas.LandAreasCreateEditState
import com.galrotra.galrotra.landareas.LandAreasCreateEditViewModel
import com.galrotra.galrotra.landareas.LandAreasUIEvent
import com.galrotra.galrotra.landareas.LandAreasViewModel
import com.galrotra.galrotra.landareas.NavigationAction

/**
 * Back in the create/edit flow. System back on a later page goes one page back; otherwise (and
 * always from the header's close button) the flow is left: with parcels picked or a name typed the
 * discard dialog asks first, else creation stops and the flow exits.
 */
internal fun onBackRequested(
    pageState: MutableIntState,
    showDiscardDialog: MutableState<Boolean>,
    stateDelegate: State<LandAreasCreateEditState>,
    createEditViewModel: LandAreasCreateEditViewModel,
    viewModel: LandAreasViewModel,
    isHeaderButton: Boolean = false,
) {
    val state = stateDelegate.value
    when {
        !isHeaderButton && pageState.intValue > 0 -> pageState.intValue -= 1
        state.selectedParcels.isNotEmpty() || state.metadata.name.isNotBlank() -> showDiscardDialog.value = true
        else -> {
            createEditViewModel.stopLandAreaCreation()
            viewModel.handleUIEvent(LandAreasUIEvent.NavigationRequested(NavigationAction.EXIT))
        }
    }
}

/** A new land area was saved as [savedAreaId]: creation ends and the saved area is the one shown. */
internal fun onSaveEvent(
    createEditViewModel: LandAreasCreateEditViewModel,
    viewModel: LandAreasViewModel,
    savedAreaId: String,
) {
    createEditViewModel.stopLandAreaCreation()
    viewModel.updateCurrentLandArea(savedAreaId)
}
