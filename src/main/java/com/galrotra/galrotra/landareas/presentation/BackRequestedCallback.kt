package com.galrotra.galrotra.landareas.presentation

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.galrotra.galrotra.landareas.LandAreasCreateEditState
import com.galrotra.galrotra.landareas.LandAreasCreateEditViewModel
import com.galrotra.galrotra.landareas.LandAreasViewModel

/**
 * Callback that forwards a back request to onBackRequested, leaving isHeaderButton at its default.
 *
 * @param pageState State that holds which page of the Land Areas page flow is currently displayed.
 * @param showDiscardDialog State of whether a discard dialog is actively showing.
 * @param stateDelegate State delegate of LandAreasCreateEditState.
 * @param createEditViewModel ViewModel which houses LandAreaCreateEditState related logic.
 * @param viewModel ViewModel which houses LandAreaState related logic.
 */

internal class BackRequestedCallback(
    private val pageState: MutableIntState,
    private val showDiscardDialog: MutableState<Boolean>,
    private val stateDelegate: State<LandAreasCreateEditState>,
    private val createEditViewModel: LandAreasCreateEditViewModel,
    private val viewModel: LandAreasViewModel,
) : () -> Unit {
    /**
     * Being a () -> Unit, this can go anywhere a plain lambda is expected. It passes the State
     * holders themselves, not their values, so onBackRequested sees the current values at call
     * time.
     */
    override fun invoke() {
        // isHeaderButton stays at its default here, unlike ExitIconButton and
        // collapseSheetIfHidden, which pass true.
        onBackRequested(
            pageState = pageState,
            showDiscardDialog = showDiscardDialog,
            stateDelegate = stateDelegate,
            createEditViewModel = createEditViewModel,
            viewModel = viewModel,
        )
    }
}
