/*
 * The create/edit flow for a land area as one navigation destination. Its content takes both view
 * models from the activity, so it shares their state with the details screens. It keeps the
 * current page locally (0 for parcels, 1 for the name) and drives the create/edit view model from
 * effects: loading the area being edited, turning map sketching on and off by page, and handling a
 * saved area. Leaving goes through onBackRequested and the discard dialog, while saving goes
 * through saveLandArea for a new area or saveEdits for an existing one. Every exit is sent as an
 * EXIT navigation request that the host acts on.
 */
package com.galrotra.galrotra.landareas.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.galrotra.galrotra.R
import com.galrotra.galrotra.landareas.LandAreasCreateEditState
import com.galrotra.galrotra.landareas.LandAreasCreateEditViewModel
import com.galrotra.galrotra.landareas.LandAreasNavigationComponent
import com.galrotra.galrotra.landareas.LandAreasUIEvent
import com.galrotra.galrotra.landareas.LandAreasViewModel
import com.galrotra.galrotra.landareas.NavigationAction
import com.galrotra.galrotra.landareas.toLandArea
import com.galrotra.ui.utils.getActivity
import com.galrotra.yellowstone.ui.components.button.YSButtonPrimary
import com.galrotra.yellowstone.ui.components.button.YSButtonState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.coroutines.launch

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
    // The state is read once, so every branch tests the same snapshot.
    val state = stateDelegate.value
    when {
        // The header's close button skips the page step. For example, system back on page 1
        // returns to page 0, while the close button on page 1 falls through to the discard or exit
        // check.
        !isHeaderButton && pageState.intValue > 0 -> pageState.intValue -= 1
        // A name made only of spaces counts as not typed, so with no parcels picked it exits
        // without asking.
        state.selectedParcels.isNotEmpty() || state.metadata.name.isNotBlank() -> showDiscardDialog.value = true
        else -> {
            // Creation is stopped before the exit request is sent, so the host navigates after the
            // create/edit state has ended.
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
    // Creation ends first, and then the saved id becomes the shown land area. A non-null id does
    // not clear the map's highlights.
    createEditViewModel.stopLandAreaCreation()
    viewModel.updateCurrentLandArea(savedAreaId)
}

/**
 * The create/edit flow of a land area, in two pages: the parcels (map taps outline one while the
 * page shows) and the name. A new land area is saved with its own folder; a saved one being edited
 * ([LandAreasViewModel.isEditing]) opens at its name and is stored in place.
 */
class LandAreasCreateEditScreen : LandAreasNavigationComponent {

    /**
     * Only the composable destination for ROUTE is added, and the nav controller is not used.
     */
    override fun invoke(navGraphBuilder: NavGraphBuilder, navHostController: NavHostController) {
        navGraphBuilder.composable(ROUTE) { LandAreasCreateEditContent() }
    }

    companion object {
        /**
         * The route the host navigates to in order to open this flow.
         */
        const val ROUTE = "land-area-create-edit"
    }
}

@Composable
private fun LandAreasCreateEditContent() {
    val context = LocalContext.current
    // The lookup is remembered per context, and composition fails at once if the context isn't
    // within an activity.
    val activity = remember(context) { context.getActivity() ?: throw IllegalStateException("Can't find activity") }
    // Scoped to the activity's ViewModelStore, so this is the same instance the details screens
    // use.
    val viewModel = viewModel<LandAreasViewModel>(activity)
    val createEditViewModel = viewModel<LandAreasCreateEditViewModel>(activity)
    val stateDelegate = createEditViewModel.state.collectAsStateWithLifecycle()
    val isEditing = viewModel.isEditing.collectAsStateWithLifecycle()
    // The starting page is chosen only on first composition, because remember has no key. An edit
    // that starts while the flow already shows keeps the current page.
    val pageState = remember { mutableIntStateOf(if (isEditing.value) 1 else 0) }
    val showDiscardDialog = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Resolved during composition because stringResource can't be called from the Next button's
    // onClick.
    val defaultName = stringResource(R.string.land_area_default_name)
    val state = stateDelegate.value

    // System back goes to BackRequestedCallback, built from the same page, dialog flag, state and
    // view models that onBackRequested takes.
    BackHandler(onBack = BackRequestedCallback(pageState, showDiscardDialog, stateDelegate, createEditViewModel, viewModel))

    // A saved land area being edited: its details and parcels fill the flow.
    val editedDisplay = viewModel.selectedDisplayState.collectAsStateWithLifecycle().value
    // Keyed on the editing flag and the shown uuid, so this reruns when editing starts or another
    // land area is shown.
    LaunchedEffect(isEditing.value, editedDisplay?.uuid) {
        // Skips areas the create/edit state already holds, so an area is handed to
        // setLandAreaForEdit only once per id and a rerun doesn't feed it the saved details again.
        if (isEditing.value && editedDisplay != null && state.landAreaId != editedDisplay.uuid) {
            createEditViewModel.setLandAreaForEdit(editedDisplay)
        }
    }
    // Map taps outline a parcel only while the parcels page shows.
    LaunchedEffect(pageState.intValue, isEditing.value) {
        // Page 1 turns sketching off and page 0 turns it on. The editing key reruns this when an
        // edit starts on the current page.
        createEditViewModel.updateIsSketching(pageState.intValue == 0)
    }
    // Runs each time the saved id changes, and acts only once it is non-null.
    LaunchedEffect(state.savedAreaId) {
        if (state.savedAreaId != null) {
            // handleSavedArea runs to completion before the exit request, so the flow is left only
            // after the saved area has been handled.
            handleSavedArea(stateDelegate, createEditViewModel, viewModel)
            viewModel.handleUIEvent(LandAreasUIEvent.NavigationRequested(NavigationAction.EXIT))
        }
    }
    // Restarts on every change of the toast flag, cancelling any delay still running from the
    // previous value.
    LaunchedEffect(state.showLandUnavailableToast) { hidePublicLandToastAfterDelay(createEditViewModel, stateDelegate) }

    // Bottom alignment keeps the panel at the screen's foot, over the map.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Column(
            Modifier.fillMaxWidth().background(YellowstoneTheme.colors.backgroundPrimary).padding(YellowstoneTheme.spacing.spacing200),
            verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing150),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    stringResource(if (isEditing.value) R.string.land_area_edit_title else R.string.land_area_create_title),
                    Modifier.weight(1f),
                    color = YellowstoneTheme.colors.textPrimary,
                    style = YellowstoneTheme.typography.textTitle3,
                )
                // The close button gets the same page, state, dialog flag and view models that
                // back handling uses.
                ExitIconButton(pageState, stateDelegate, showDiscardDialog, createEditViewModel, viewModel)
            }
            if (pageState.intValue == 0) {
                Text(stringResource(R.string.land_area_create_instructions), color = YellowstoneTheme.colors.textPrimary)
                // The parcel count is passed both as the plural quantity and as the format
                // argument.
                Text(
                    context.resources.getQuantityString(R.plurals.land_area_parcels_selected, state.selectedParcels.size, state.selectedParcels.size),
                    color = YellowstoneTheme.colors.textPrimary,
                )
                // Next stays disabled until at least one parcel is picked, and ensureDefaultName
                // runs before the page changes to 1.
                YSButtonPrimary(
                    text = stringResource(R.string.land_area_next),
                    onClick = {
                        ensureDefaultName(createEditViewModel, defaultName, stateDelegate)
                        pageState.intValue = 1
                    },
                    state = if (state.selectedParcels.isEmpty()) YSButtonState.DISABLED else YSButtonState.ENABLED,
                )
            } else {
                // Each keystroke goes straight to updateName, so the field always shows the view
                // model's name.
                OutlinedTextField(
                    value = state.metadata.name,
                    onValueChange = createEditViewModel::updateName,
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.land_area_name)) },
                    singleLine = true,
                )
                // The save runs in the composition's scope and is cancelled if this content leaves
                // composition before it finishes.
                YSButtonPrimary(
                    text = stringResource(R.string.land_area_save),
                    onClick = {
                        scope.launch {
                            if (isEditing.value) {
                                // An edit exits only when saveEdits reports that something was
                                // stored, so on false the flow stays open.
                                if (saveEdits(createEditViewModel, viewModel)) {
                                    viewModel.handleUIEvent(LandAreasUIEvent.NavigationRequested(NavigationAction.EXIT))
                                }
                            } else {
                                // A new area does not exit here. The exit comes from the
                                // savedAreaId effect once the state reports a saved id.
                                createEditViewModel.saveLandArea()
                            }
                        }
                    },
                    state = when {
                        // Loading is checked first, so the button shows loading even while the
                        // name is blank.
                        state.isLoading -> YSButtonState.LOADING
                        state.metadata.name.isBlank() -> YSButtonState.DISABLED
                        else -> YSButtonState.ENABLED
                    },
                )
            }
        }
        if (showDiscardDialog.value) {
            // Confirming ends both creation and any edit before exiting, while dismissing or
            // keeping editing only hides the dialog.
            AlertDialog(
                onDismissRequest = { showDiscardDialog.value = false },
                title = { Text(stringResource(R.string.land_area_select_parcel_discard_title)) },
                text = { Text(stringResource(R.string.land_area_select_parcel_discard_dialog)) },
                confirmButton = {
                    TextButton(onClick = {
                        showDiscardDialog.value = false
                        createEditViewModel.stopLandAreaCreation()
                        viewModel.stopEdit()
                        viewModel.handleUIEvent(LandAreasUIEvent.NavigationRequested(NavigationAction.EXIT))
                    }) { Text(stringResource(R.string.land_area_discard)) }
                },
                dismissButton = {
                    TextButton(onClick = { showDiscardDialog.value = false }) { Text(stringResource(R.string.land_area_keep_editing)) }
                },
            )
        }
    }
}

/**
 * Stores the edits of the saved land area being edited (its name and parcels; its ownership, uses
 * and game as saved) and ends the edit; false when there is nothing to store.
 */
private suspend fun saveEdits(createEditViewModel: LandAreasCreateEditViewModel, viewModel: LandAreasViewModel): Boolean {
    // Without a shown land area nothing is stored, and the edit stays open.
    val saved = viewModel.currentLandArea.value ?: return false
    val state = createEditViewModel.state.value
    // The saved area's collection, ownership, uses and game are kept, and parcels with no geometry
    // are dropped. A null result leaves everything unchanged and returns false.
    val edited = state.toLandArea(
        saved.collectionId, saved.landOwnership, saved.landPurposes.orEmpty(), saved.gameTypes.orEmpty(), state.selectedParcels.mapNotNull { it.geometry },
    ) ?: return false
    // updateLandArea keeps the stored creator and creation time, and then the edit and the
    // creation state are ended in that order.
    viewModel.updateLandArea(edited)
    viewModel.stopEdit()
    createEditViewModel.stopLandAreaCreation()
    return true
}
