/*
 * Registers a navigation destination that shows one land area's details in a bottom sheet over map
 * content, with action buttons below it, or with save and discard buttons while the area is being
 * edited. LandAreaDetailsContent gets the view models, keeps the dialog flags for this screen and
 * watches the view models' flows. It sends back presses, the sheet's close button, dialog confirms
 * and action events to the private functions below. Back, delete and leave all end in
 * onBackRequested, which either asks before dropping unsaved edits or clears the current area and
 * asks for navigation. Compose State objects, not their values, are passed to these functions, so
 * callbacks that run later read the latest area and editing flag.
 */
package com.galrotra.galrotra.landareas.presentation

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.common.utils.executeIfAllNonNullOrNull
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.data.sharing.shareabletypes.ShareableLandArea
import com.galrotra.feature.connectivity.ConnectivityViewModel
import com.galrotra.geometry.utils.getCentroid
import com.galrotra.geometry.utils.toONXGeometry
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.landareas.domain.model.LandAreaGameType
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetEvent
import com.galrotra.galrotra.content.contentlist.uses.landareacontentselection.LandAreaContentSelectionFragment
import com.galrotra.galrotra.content.presentation.contentcollection.findMainActivity
import com.galrotra.galrotra.content.presentation.folderDetail.FolderDetailViewModel
import com.galrotra.galrotra.content.presentation.folderDetail.FolderOperationResult
import com.galrotra.galrotra.content.presentation.folderDetail.toDisplay
import com.galrotra.galrotra.discover.discovertrails.asTrailsInteractionListener
import com.galrotra.galrotra.landareas.LandAreaActionsUIEvent
import com.galrotra.galrotra.landareas.LandAreaDisplay
import com.galrotra.galrotra.landareas.LandAreaErrorDialog
import com.galrotra.galrotra.landareas.LandAreaMainComponentViewModel
import com.galrotra.galrotra.landareas.LandAreaSectionDisplay
import com.galrotra.galrotra.landareas.LandAreasCreateEditState
import com.galrotra.galrotra.landareas.LandAreasCreateEditViewModel
import com.galrotra.galrotra.landareas.LandAreasNavigationComponent
import com.galrotra.galrotra.landareas.LandAreasOwnershipType
import com.galrotra.galrotra.landareas.LandAreasUIEvent
import com.galrotra.galrotra.landareas.LandAreasViewModel
import com.galrotra.galrotra.landareas.NavigationAction
import com.galrotra.galrotra.landareas.presentation.composables.LandAreaActions
import com.galrotra.galrotra.landareas.presentation.composables.LandAreaAlertDialog
import com.galrotra.galrotra.landareas.presentation.composables.LandAreasCreateEditFooterButtons
import com.galrotra.galrotra.landareas.toDisplay
import com.galrotra.galrotra.landareas.toLandArea
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.utils.LocalUnitSystemProvider
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.domain.usecases.LeaveSharedLandAreaUseCase
import com.galrotra.galrotra.sharing.presentation.SharingViewModel
import com.galrotra.galrotra.sharing.presentation.Workflow
import com.galrotra.ui.utils.getActivity
import com.galrotra.yellowstone.ui.components.sheet.YSBottomSheetScaffold
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.components.sheet.support.rememberYSBottomSheetState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Navigation component for the details screen. It holds the leave-shared-area use case so that the
 * composable content can reach it through this instance.
 */
class LandAreaDetailsScreen(
    val leaveSharedLandAreaUseCase: LeaveSharedLandAreaUseCase
) : LandAreasNavigationComponent {

    override fun invoke(
        navGraphBuilder: NavGraphBuilder, navHostController: NavHostController
    ) {
        // The route takes landAreaId as a string argument. The content does not read that
        // argument; it shows whatever LandAreasViewModel holds as the selected area.
        navGraphBuilder.composable(
            ROUTE,
            arguments = listOf(navArgument("landAreaId") { type = NavType.StringType })
        ) {
            LandAreaDetailsContent(this@LandAreaDetailsScreen)
        }
    }

    companion object {
        private const val ROUTE = "land-area-details/{landAreaId}"

        /**
         * Puts the id into the route template, so "abc" gives "land-area-details/abc".
         */
        fun buildNavigationPath(areaId: String) = ROUTE.replace("{landAreaId}", areaId)

        /**
         * With clearStack set, everything above the graph's root is popped first, keeping the
         * root, so the details screen opens directly over the root. If the graph has no route,
         * nothing is popped and the screen opens over the current stack.
         */
        fun navigateTo(
            navHostController: NavHostController, areaId: String, clearStack: Boolean
        ) {
            val root = navHostController.graph.route

            if (root != null && clearStack) {
                navHostController.popBackStack(root, inclusive = false)
            }

            navHostController.navigate(buildNavigationPath(areaId))
        }
    }
}

@Composable
private fun LandAreaDetailsContent(
    landAreaDetailsScreen: LandAreaDetailsScreen
) {
    // Can be null. It is passed to handleActionEvent as the MainActivity used to open waypoint and
    // content fragments, and those actions do nothing when it is null.
    val contentFragmentParent = findMainActivity(LocalContext.current)
    val context = LocalContext.current

    // Activity scoped view models
    val mainActivityViewModel = viewModel<MainActivityViewModel>(
        remember(context) { context.getActivity() ?: throw IllegalStateException("Can't find activity") }
    )
    val landAreaMainComponentViewModel = viewModel<LandAreaMainComponentViewModel>(
        remember(context) { context.getActivity() ?: throw IllegalStateException("Can't find activity") }
    )
    val sharingViewModel = viewModel<SharingViewModel>(
        remember(context) { context.getActivity() ?: throw IllegalStateException("Can't find activity") }
    )
    // The hiltViewModel calls use the current LocalViewModelStoreOwner, which inside a navigation
    // composable is this destination's back stack entry. Connectivity and folder detail state
    // therefore belong to this screen and are not shared with other screens.
    val connectivityViewModel = hiltViewModel<ConnectivityViewModel>()
    val folderDetailViewModel = hiltViewModel<FolderDetailViewModel>()
    val landAreasViewModel = viewModel<LandAreasViewModel>(
        remember(context) { context.getActivity() ?: throw IllegalStateException("Can't find activity") }
    )
    val landAreasCreateEditViewModel = viewModel<LandAreasCreateEditViewModel>(
        remember(context) { context.getActivity() ?: throw IllegalStateException("Can't find activity") }
    )

    val selectedAreaState = landAreasViewModel.selectedDisplayState.collectAsStateWithLifecycle()
    val actionsState = landAreasViewModel.actions.collectAsStateWithLifecycle()
    val backgroundWorkProgressState =
        landAreasViewModel.backgroundWorkProgress.collectAsStateWithLifecycle()

    val unitSystem = LocalUnitSystemProvider.current
    val uiState = landAreasCreateEditViewModel.state.collectAsStateWithLifecycle()
    // Reading .value here means a change to the share list recomposes this whole function.
    val currentShareWithUsers = landAreasViewModel.currentShareWithUsers.collectAsStateWithLifecycle().value

    val folderDetailState = folderDetailViewModel.folderDetailState.collectAsStateWithLifecycle()
    val isLandAreasPhase4Flag =
        landAreaMainComponentViewModel.isLandAreasPhase4Enabled.collectAsStateWithLifecycle()
    // The flow is collected with a null start value, so the effect keyed on it further down does
    // nothing until the first click is emitted.
    val removeMarkupFromLandAreaClicked =
        mainActivityViewModel.removeMarkupFromLandAreaClicked.collectAsStateWithLifecycle(null)
    // Rebuilt on every recomposition from the latest folder detail state. The display list is
    // built the same way on the line below.
    val folderDetail = folderDetailState.value.toDisplay()

    val selectedParcels = uiState.value.selectedParcels.toDisplay(unitSystem)

    val trailsInteractionListener = findMainActivity(LocalContext.current).asTrailsInteractionListener()

    val loadStack = landAreasViewModel.loadStack.collectAsStateWithLifecycle()
    // rememberSaveable keeps these dialog flags across configuration changes and process
    // recreation, so an open confirmation dialog shows again afterwards.
    val showDeleteConfirmationDialog = rememberSaveable { mutableStateOf(false) }
    val showDiscardConfirmationDialog = rememberSaveable { mutableStateOf(false) }

    val isEditing = landAreasViewModel.isEditing.collectAsStateWithLifecycle()
    val isOnline = connectivityViewModel.onlineFlow.collectAsStateWithLifecycle()

    // Non-null while the leave modal is meant to be open. Only its null check is used here, to
    // pass a flag to the footer buttons.
    val leaveLandAreaModalState = rememberSaveable { mutableStateOf<Pair<String, String>?>(null) }
    val showRefreshLandAreaDialog = rememberSaveable { mutableStateOf(false) }

    val coroutineScope = rememberCoroutineScope()

    val errorDialogState = uiState.value.errorDialog

    // The system back press, the sheet header's close button and the sheet reaching Full all go
    // through onBackRequested, so unsaved edits are always checked the same way.
    BackHandler {
        onBackRequested(
            landAreasCreateEditViewModel,
            showDiscardConfirmationDialog,
            landAreasViewModel,
            selectedAreaState,
            isEditing
        )
    }

    // The sheet opens at Mid. Each height maps to a fraction: Hidden and Min to 0, Mid to 0.5 and
    // Full to 0.92.
    val state = rememberYSBottomSheetState(
        YSBottomSheetHeight.Mid,
        isDragGesturesEnabled = { true }
    ) { sheetState ->
        when (sheetState) {
            YSBottomSheetHeight.Hidden, YSBottomSheetHeight.Min -> 0f
            YSBottomSheetHeight.Mid -> 0.5f
            YSBottomSheetHeight.Full -> 0.92f
        }
    }

    // Dragging the sheet all the way to Full is handled as a back request rather than as an
    // expanded view. The effect runs again each time currentValue changes.
    LaunchedEffect(state.currentValue) {
        if (state.currentValue == YSBottomSheetHeight.Full) {
            onBackRequested(
                landAreasCreateEditViewModel,
                showDiscardConfirmationDialog,
                landAreasViewModel,
                selectedAreaState,
                isEditing
            )
        }
    }

    // Going offline while editing ends both the creation flow and the edit. The check reads the
    // view model's own isEditing value, so it uses the current value rather than the one from the
    // last recomposition.
    LaunchedEffect(isOnline.value) {
        if (!isOnline.value && landAreasViewModel.isEditing.value) {
            landAreasCreateEditViewModel.stopLandAreaCreation()
            landAreasViewModel.stopEdit()
        }
    }

    // Each time editing turns on, the selected area is copied into the create/edit view model. If
    // no area is selected, nothing is copied.
    LaunchedEffect(isEditing.value) {
        if (isEditing.value) {
            selectedAreaState.value?.let {
                landAreasCreateEditViewModel.setLandAreaForEdit(it)
            }
        }
    }

    // The emitted value is a pair of the markup id and the collection id, and the markup is
    // removed from that folder.
    LaunchedEffect(removeMarkupFromLandAreaClicked.value) {
        removeMarkupFromLandAreaClicked.value?.let { (markupId, collectionId) ->
            folderDetailViewModel.removeFolderMarkup(markupId, collectionId)
        }
    }

    // Keyed on the collection id, so folder details are loaded again only when the selected area's
    // collection changes, and not at all while there is none.
    LaunchedEffect(selectedAreaState.value?.collectionId) {
        selectedAreaState.value?.collectionId?.let {
            folderDetailViewModel.getFolderDetail(it)
        }
    }

    // Any non-null toast value is cleared straight away. Because the effect is keyed on the value,
    // each new toast value triggers it again.
    LaunchedEffect(uiState.value.showLandUnavailableToast) {
        if (uiState.value.showLandUnavailableToast != null) {
            landAreasCreateEditViewModel.clearUnavailableToast()
        }
    }

    // The folder's events (a markup or route tapped in the content tab, the shared-with list, dialogs) go to the main screen.
    LaunchedEffect(Unit) {
        collectFolderEvents(folderDetailViewModel, mainActivityViewModel, selectedAreaState)
    }

    // Collects for as long as this screen stays composed. Only a successful delete from content
    // selection is passed on, and only when it belongs to the area selected at the moment the
    // result arrives.
    LaunchedEffect(Unit) {
        folderDetailViewModel.folderOperationResult.collect { result ->
            if (result is FolderOperationResult.Success.DeleteMarkupsFromContentSelection &&
                result.collectionId == selectedAreaState.value?.collectionId
            ) {
                mainActivityViewModel.sendRemoveMarksFromLandAreaResult(
                    result.uuid, result.collectionId, true
                )
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // Only the first true branch is shown, so at most one dialog is open: delete first, then
        // discard, then the private land dialog, then the error dialog.
        when {
            showDeleteConfirmationDialog.value -> {
                LandAreaAlertDialog(
                    onDismiss = { showDeleteConfirmationDialog.value = false },
                    onConfirm = {
                        confirmDeleteEvent(
                            showDeleteConfirmationDialog,
                            selectedAreaState,
                            landAreasViewModel,
                            context,
                            landAreasCreateEditViewModel,
                            showDiscardConfirmationDialog,
                            isEditing
                        )
                    },
                    message = R.string.land_area_delete_copy,
                    confirmCopy = R.string.land_area_delete,
                    dismissCopy = R.string.land_area_cancel
                )
            }

            // Confirming sends the discard event with true. The cancel path without changes,
            // further down, sends false.
            showDiscardConfirmationDialog.value -> {
                LandAreaAlertDialog(
                    onDismiss = { showDiscardConfirmationDialog.value = false },
                    onConfirm = {
                        landAreasViewModel.stopEdit()
                        landAreasViewModel.sendEditDiscardEvent(true, selectedAreaState.value?.uuid)
                        showDiscardConfirmationDialog.value = false
                    },
                    title = R.string.land_area_select_parcel_discard_title,
                    message = R.string.land_area_select_parcel_discard_dialog,
                    confirmCopy = R.string.land_area_discard,
                    dismissCopy = R.string.land_area_keep_editing,
                )
            }

            // Both buttons only dismiss the dialog.
            uiState.value.showEnablePrivateLandDialog -> {
                LandAreaAlertDialog(
                    onDismiss = { landAreasCreateEditViewModel.dismissEnablePrivateLandDialog() },
                    onConfirm = { landAreasCreateEditViewModel.dismissEnablePrivateLandDialog() },
                    title = R.string.land_area_enable_private_land_header,
                    message = R.string.land_area_enable_private_land_body,
                    confirmCopy = com.galrotra.ui.R.string.ok,
                    dismissCopy = R.string.empty
                )
            }

            // An AUTO_CAPTURE_ERROR is never shown here. For other errors with no discard text,
            // the dismiss button uses the empty string resource.
            errorDialogState != null && errorDialogState != LandAreaErrorDialog.AUTO_CAPTURE_ERROR -> {
                LandAreaAlertDialog(
                    onDismiss = { landAreasCreateEditViewModel.dismissErrorDialog() },
                    onConfirm = { landAreasCreateEditViewModel.dismissErrorDialog() },
                    title = errorDialogState.title,
                    message = errorDialogState.copy,
                    confirmCopy = errorDialogState.confirmCopy,
                    dismissCopy = errorDialogState.discardCopy ?: R.string.empty
                )
            }
        }

        // The sheet holds the details and the header with the close button. The map content is
        // drawn behind it, from the create/edit state.
        YSBottomSheetScaffold(
            state = state,
            showDragHandle = false,
            maxHeightFraction = 1f,
            sheetContent = {
                LandAreaDetailsSheetContent(
                    selectedParcels,
                    showRefreshLandAreaDialog,
                    landAreasViewModel,
                    folderDetailViewModel,
                    folderDetail,
                    coroutineScope,
                    state,
                    trailsInteractionListener,
                    contentFragmentParent,
                    landAreasCreateEditViewModel,
                    leaveLandAreaModalState,
                    selectedAreaState.value,
                    isEditing.value,
                    currentShareWithUsers,
                    loadStack.value,
                    backgroundWorkProgressState.value,
                    isLandAreasPhase4Flag.value
                )
            },
            sheetHeader = {
                LandAreaDetailsSheetHeader(
                    showRefreshLandAreaDialog,
                    landAreasCreateEditViewModel,
                    selectedAreaState.value,
                    isEditing.value,
                    onClose = {
                        onBackRequested(
                            landAreasCreateEditViewModel,
                            showDiscardConfirmationDialog,
                            landAreasViewModel,
                            selectedAreaState,
                            isEditing
                        )
                    }
                )
            }
        ) { _ ->
            LandAreaDetailsMapContent(uiState.value, landAreasCreateEditViewModel)
        }

        // While editing, the save/discard footer replaces the action buttons at the bottom of the
        // screen.
        if (isEditing.value) {
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(color = YellowstoneTheme.colors.backgroundPrimary),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                LandAreasCreateEditFooterButtons(
                    Modifier.padding(YellowstoneTheme.spacing.spacing150),
                    0,
                    {},
                    {
                        // Saving suspends, so it runs in the composition's scope. It is cancelled
                        // if the screen leaves composition before it finishes. The returned
                        // Boolean is not used here.
                        coroutineScope.launch {
                            saveChanges(
                                uiState,
                                context,
                                selectedAreaState,
                                selectedParcels,
                                landAreasViewModel,
                                landAreasCreateEditViewModel
                            )
                        }
                    },
                    {
                        // Unsaved changes open the discard dialog. With no changes, editing simply
                        // stops and the discard event is sent with false.
                        if (landAreasCreateEditViewModel.areaHasChanges(selectedAreaState.value)) {
                            showDiscardConfirmationDialog.value = true
                        } else {
                            landAreasViewModel.stopEdit()
                            landAreasViewModel.sendEditDiscardEvent(false, selectedAreaState.value?.uuid)
                        }
                    },
                    {
                        // This callback closes the refresh dialog flag and turns sketching off.
                        showRefreshLandAreaDialog.value = false
                        landAreasCreateEditViewModel.updateIsSketching(false)
                    },
                    leaveLandAreaModalState.value != null,
                    true,
                    showRefreshLandAreaDialog.value
                )
            }
        } else {
            // Each action event is handled in handleActionEvent, which gets all the state it may
            // need because each branch uses a different part.
            LandAreaActions(
                Modifier.align(Alignment.BottomCenter), actionsState.value
            ) { event ->
                handleActionEvent(
                    event,
                    landAreaMainComponentViewModel,
                    selectedAreaState,
                    landAreasViewModel,
                    sharingViewModel,
                    isEditing,
                    showDeleteConfirmationDialog,
                    showDiscardConfirmationDialog,
                    landAreasCreateEditViewModel,
                    contentFragmentParent,
                    coroutineScope,
                    landAreaDetailsScreen
                )
            }
        }
    }
}

/**
 * Editing with changes only opens the discard dialog; nothing is cleared. In every other case any
 * error dialog is dismissed and confirmBackEvent runs. When not editing, fromDelete is ignored and
 * true is always passed, so leaving a screen that is only being viewed gives EXIT, not BACK. For
 * example, back while editing with no changes sends the discard event with false, stops creation,
 * then gives BACK unless fromDelete was set.
 */
private fun onBackRequested(
    landAreasCreateEditViewModel: LandAreasCreateEditViewModel,
    showDiscardConfirmationDialog: MutableState<Boolean>,
    landAreasViewModel: LandAreasViewModel,
    selectedAreaState: State<LandAreaDisplay?>,
    isEditing: State<Boolean>,
    fromDelete: Boolean = false
) {
    when {
        landAreasCreateEditViewModel.areaHasChanges(selectedAreaState.value) && isEditing.value -> {
            showDiscardConfirmationDialog.value = true
        }

        else -> {
            landAreasCreateEditViewModel.dismissErrorDialog()
            if (isEditing.value) {
                landAreasViewModel.sendEditDiscardEvent(false, selectedAreaState.value?.uuid)
                landAreasCreateEditViewModel.stopLandAreaCreation()
                confirmBackEvent(landAreasViewModel, fromDelete)
            } else {
                confirmBackEvent(landAreasViewModel, true)
            }
        }
    }
}

/**
 * Clears the current area and the edit before asking to navigate, and removes the parcel highlight
 * afterwards. fromDelete picks EXIT; otherwise it is BACK.
 */
private fun confirmBackEvent(
    landAreasViewModel: LandAreasViewModel,
    fromDelete: Boolean
) {
    landAreasViewModel.updateCurrentLandArea(null)
    landAreasViewModel.stopEdit()

    landAreasViewModel.handleUIEvent(
        LandAreasUIEvent.NavigationRequested(
            if (fromDelete) {
                NavigationAction.EXIT
            } else {
                NavigationAction.BACK
            }
        )

    )
    landAreasViewModel.highlightParcel(null)
}

/**
 * The dialog flag is cleared first, so the dialog closes even when no area is selected; in that
 * case nothing else happens. After the delete call, the back path runs with fromDelete set, so the
 * screen exits instead of stepping back.
 */
private fun confirmDeleteEvent(
    showDeleteConfirmationDialog: MutableState<Boolean>,
    selectedAreaState: State<LandAreaDisplay?>,
    landAreasViewModel: LandAreasViewModel,
    context: Context,
    landAreasCreateEditViewModel: LandAreasCreateEditViewModel,
    showDiscardConfirmationDialog: MutableState<Boolean>,
    isEditing: State<Boolean>,
) {
    showDeleteConfirmationDialog.value = false
    val selectedArea = selectedAreaState.value
    if (selectedArea != null) {
        // The delete call also gets the parcel count, the species labels joined by joinToString's
        // default ", " separator, and whether the notes have non-blank text. For example, two
        // parcels, Elk and Deer, and blank notes give 2, "Elk, Deer" and false.
        landAreasViewModel.deleteLandArea(
            selectedArea.uuid,
            selectedArea.collectionId,
            selectedArea.viewerOwned,
            selectedArea.parcels.size,
            selectedArea.species.joinToString { context.getString(it.label) },
            selectedArea.notes.isNotNullNorBlank(),
        )

        onBackRequested(
            landAreasCreateEditViewModel,
            showDiscardConfirmationDialog,
            landAreasViewModel,
            selectedAreaState,
            isEditing,
            true
        )
    }
}

/**
 * Returns false only when the create/edit state cannot be turned into a LandArea. When there is no
 * collection id, the function returns true without saving. It also returns true after a parcel
 * removal error, in which case the area is not updated and editing stays on.
 */
private suspend fun saveChanges(
    uiState: State<LandAreasCreateEditState>,
    context: Context,
    selectedAreaState: State<LandAreaDisplay?>,
    selectedParcels: List<LandAreaSectionDisplay>,
    landAreasViewModel: LandAreasViewModel,
    landAreasCreateEditViewModel: LandAreasCreateEditViewModel
): Boolean {
    // An ownership of NONE is stored as null rather than as its label.
    val ownership = uiState.value.metadata.ownership?.let {
        if (it == LandAreasOwnershipType.NONE) {
            null
        } else {
            context.getString(it.label)
        }
    }
    val landTypes = uiState.value.metadata.landTypes.map { context.getString(it.label) }
    // Species are rebuilt from name and slug only, with an empty string as the first argument.
    val species = uiState.value.metadata.species.map {
        LandAreaGameType("", it.name, it.slug)
    }
    // Parcels without a geometry add nothing to the saved geometry list.
    val geometries = uiState.value.selectedParcels.mapNotNull { it.geometry }

    // Saved parcels without a selected parcel of the same name close by are deleted
    val parcelsToDelete = (selectedAreaState.value?.parcels ?: emptyList()).filterNot { parcel ->
        val parcelPoint = parcel.representativePoint?.toONXPoint()
        selectedParcels.any { selected ->
            val selectedPoint = selected.representativePoint?.toONXPoint()
            parcel.name == selected.name &&
                (selectedPoint == null || (parcelPoint?.distanceTo(selectedPoint) ?: 0.0) <= 10.0)
        }
    }

    // This comes after the delete list is built but before any delete call, so a missing
    // collection id removes nothing.
    val collectionId = selectedAreaState.value?.collectionId ?: return true
    val selectedArea = uiState.value.toLandArea(
        collectionId,
        ownership,
        landTypes,
        species,
        geometries
    ) ?: return false

    // A failed section delete is retried once before reporting the error
    parcelsToDelete.forEach { deadParcel ->
        if (!landAreasViewModel.deleteLandAreaSection(deadParcel.uuid, selectedArea.ulid) &&
            !landAreasViewModel.deleteLandAreaSection(deadParcel.uuid, selectedArea.ulid)
        ) {
            landAreasCreateEditViewModel.onParcelRemoveError()
            return true
        }
    }

    // The update, selection, event, stop-edit and stop-creation steps run only after every section
    // delete has succeeded.
    landAreasViewModel.updateLandArea(selectedArea)
    landAreasViewModel.updateCurrentLandArea(selectedArea.ulid)
    landAreasViewModel.sendEditSavedEvent(selectedArea)
    landAreasViewModel.stopEdit()
    landAreasCreateEditViewModel.stopLandAreaCreation()
    return true
}

/**
 * Edit, Share, Leave and AddWaypoint act right away. Delete only opens the confirmation dialog,
 * and the delete itself runs from the dialog's confirm. Export and events not listed do nothing.
 */
private fun handleActionEvent(
    event: ActionsWidgetEvent,
    mainActivityViewModel: LandAreaMainComponentViewModel,
    selectedAreaState: State<LandAreaDisplay?>,
    landAreasViewModel: LandAreasViewModel,
    sharingViewModel: SharingViewModel,
    isEditing: State<Boolean>,
    showDeleteConfirmationDialog: MutableState<Boolean>,
    showDiscardConfirmationDialog: MutableState<Boolean>,
    landAreasCreateEditViewModel: LandAreasCreateEditViewModel,
    activity: MainActivity?,
    coroutineScope: CoroutineScope,
    landAreaDetailsScreen: LandAreaDetailsScreen
) {
    when (event) {
        LandAreaActionsUIEvent.Edit -> {
            // Editing starts only when an area is selected. The isEditing flow then switches this
            // screen to the edit footer and copies the area into the create/edit view model.
            selectedAreaState.value?.uuid?.let {
                landAreasViewModel.startEdit(it)
            }
        }

        LandAreaActionsUIEvent.AddWaypoint -> {
            // The last tap point on the land area is used first. If there is none, the centroid of
            // the current area's geometry is used. With neither, or without an activity, no
            // waypoint form opens.
            val center =
                mainActivityViewModel.landAreaTapPoint.value
                    ?: landAreasViewModel.currentLandArea.value?.geometry?.toONXGeometry()
                        ?.let { getCentroid(it) }
            if (center != null && activity != null) {
                // A new random key is made for each request to open the waypoint form.
                val openKey = UUID.randomUUID().toString()
                activity.setCreateWaypointFragment(
                    center,
                    null,
                    openKey,
                    selectedAreaState.value?.collectionId,
                    AnalyticsEvent.MarkupCrudOrigin.LAND_AREA_INFO
                )
            }
        }

        LandAreaActionsUIEvent.Share -> {
            // Shares the current LandArea model from the view model, not the display model used
            // elsewhere on this screen.
            val selectedLandArea = landAreasViewModel.currentLandArea.value
            if (selectedLandArea != null) {
                sharingViewModel.showWorkflow(
                    Workflow.Sender,
                    SharePayload(listOf(ShareableLandArea(selectedLandArea)), AnalyticsEvent.MarkupCrudOrigin.LAND_AREA_INFO),
                )
            }
        }

        // Runs in the composition's coroutine scope, because leaving calls the suspending use case
        // before the screen navigates away.
        LandAreaActionsUIEvent.Leave -> {
            landAreasViewModel.currentLandArea.value?.let { landArea ->
                coroutineScope.launch {
                    leaveLandArea(
                        landAreaDetailsScreen,
                        landArea,
                        landAreasCreateEditViewModel,
                        showDiscardConfirmationDialog,
                        landAreasViewModel,
                        selectedAreaState,
                        isEditing
                    )
                }
            }
        }

        // The content selection fragment needs both the area's uuid and its collection id, and it
        // opens only through the MainActivity found for this screen.
        LandAreaActionsUIEvent.ManageContent -> executeIfAllNonNullOrNull(
            selectedAreaState.value?.uuid,
            selectedAreaState.value?.collectionId
        ) { landAreaId, collectionId ->
            activity?.showFragment(
                LandAreaContentSelectionFragment.newInstance(
                    landAreaId,
                    collectionId
                )
            )
        }

        LandAreaActionsUIEvent.Export -> {
        }

        LandAreaActionsUIEvent.Delete -> {
            showDeleteConfirmationDialog.value = true
        }

        else -> {
        }
    }
}

/**
 * Calls the use case first and then the back path with fromDelete set. The screen exits only after
 * the use case call returns.
 */
private suspend fun leaveLandArea(
    landAreaDetailsScreen: LandAreaDetailsScreen,
    landArea: LandArea,
    viewModel: LandAreasCreateEditViewModel,
    showDiscardConfirmationDialog: MutableState<Boolean>,
    landAreasViewModel: LandAreasViewModel,
    selectedAreaState: State<LandAreaDisplay?>,
    isEditing: State<Boolean>
) {
    landAreaDetailsScreen.leaveSharedLandAreaUseCase(landArea)
    onBackRequested(
        viewModel, showDiscardConfirmationDialog, landAreasViewModel, selectedAreaState, isEditing, true
    )
}
