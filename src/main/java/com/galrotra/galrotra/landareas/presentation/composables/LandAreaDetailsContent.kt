/*
 * Renders the land area details screen in Compose as one of four views: a parcel-adding view, a
 * tabbed details view, a loading spinner or an error message. LandAreaDetailsContent picks the
 * view. A set addingParcels flag goes to LandAreaDetailsAddParcels, a non-null display goes to
 * LandAreaDetailsTabView, and a null display shows a spinner or LandAreaDetailsError depending on
 * isLoading. The tab view keeps the selected tab index in saveable state seeded from
 * display.tabUiSelectedIndex. It uses that index into LandAreaDetailTab.ordered() both to place
 * the indicator and to choose the body. Most callbacks pass straight through to the child
 * composables, and errorState is a MutableState shared with the caller that the edit overview
 * writes into.
 */
package com.galrotra.galrotra.landareas.presentation.composables

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import com.galrotra.data.sharing.ShareType
import com.galrotra.data.sharing.SharedWithUser
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.folderDetail.FolderDetailDisplay
import com.galrotra.galrotra.content.presentation.folderDetail.FolderDetailUiEvent
import com.galrotra.galrotra.content.presentation.markupList.MarkupUiEvent
import com.galrotra.galrotra.landareas.LandAreaDisplay
import com.galrotra.galrotra.landareas.LandAreaSectionDisplay
import com.galrotra.galrotra.landareas.LandAreasCreateEditViewModel
import com.galrotra.galrotra.landareas.LandAreasMarketingEvent
import com.galrotra.galrotra.landareas.LandAreasOwnershipType
import com.galrotra.galrotra.landareas.LandAreasUIEvent
import com.galrotra.galrotra.landareas.presentation.composables.contenttab.LandAreaContent
import com.galrotra.galrotra.landareas.usecases.autocapturework.WorkProgress
import com.galrotra.ui.utils.getActivity
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import com.galrotra.yellowstone.ui.theme.color.HuntColors

/**
 * Shows the localized details error text in the bold body style, used when there is neither a
 * display nor a load in progress.
 */
@Composable
fun LandAreaDetailsError(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.land_area_details_error),
        modifier = modifier,
        style = YellowstoneTheme.typography.textBody1Bold
    )
}

@Composable
fun LandAreaDetailsContent(
    modifier: Modifier = Modifier,
    display: LandAreaDisplay? = null,
    parcels: List<LandAreaSectionDisplay>,
    folderDetailDisplay: FolderDetailDisplay,
    sharedWithUsers: List<SharedWithUser>,
    isLoading: Boolean = false,
    isEditProperty: Boolean = false,
    progress: WorkProgress? = null,
    addingParcels: Boolean = false,
    isProOrHigher: Boolean = false,
    event: (LandAreasUIEvent) -> Unit,
    onParcelClick: (LandAreaSectionDisplay) -> Unit,
    onDetailClick: (geometry: Geometry, point: Point) -> Unit,
    onUpgradeClick: () -> Unit,
    onMarkupEvent: (MarkupUiEvent) -> Unit,
    onLandAreaEvent: (LandAreasMarketingEvent) -> Unit,
    onFolderUiEvent: (FolderDetailUiEvent) -> Unit,
    onTabSelected: (Int) -> Unit,
    onOwnershipSelect: (LandAreasOwnershipType) -> Unit,
    onRemoveParcel: (LandAreaSectionDisplay) -> Unit,
    onStartAdding: () -> Unit,
    errorState: MutableState<String>,
) {
    // addingParcels is checked before display, so the adding view is chosen even when display is
    // null; that view then draws nothing.
    if (addingParcels) {
        LandAreaDetailsAddParcels(
            display = display,
            selectedParcels = parcels,
            onParcelClick = onParcelClick,
            onUpgradeClick = onUpgradeClick,
            onRemoveParcel = onRemoveParcel
        )
    } else {
        if (display != null) {
            LandAreaDetailsTabView(
                modifier = modifier,
                display = display,
                parcels = parcels,
                folderDetailDisplay = folderDetailDisplay,
                sharedWithUsers = sharedWithUsers,
                isProOrHigher = isProOrHigher,
                isEditProperty = isEditProperty,
                progress = progress,
                event = event,
                onParcelClick = onParcelClick,
                onDetailClick = onDetailClick,
                onUpgradeClick = onUpgradeClick,
                onRemoveParcel = onRemoveParcel,
                onStartAdding = onStartAdding,
                onMarkupEvent = onMarkupEvent,
                onLandAreaEvent = onLandAreaEvent,
                onFolderUiEvent = onFolderUiEvent,
                onTabSelected = onTabSelected,
                onOwnershipSelect = onOwnershipSelect,
                errorState = errorState
            )
        } else {
            // isLoading is only consulted when display is null; once a display exists the tab view
            // is shown regardless of this flag.
            if (isLoading) {
                Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(
                        color = YellowstoneTheme.colors.brandPrimary
                    )
                }
            } else {
                LandAreaDetailsError(modifier = modifier)
            }
        }
    }
}

@Composable
fun LandAreaDetailsTabView(
    modifier: Modifier = Modifier,
    display: LandAreaDisplay,
    parcels: List<LandAreaSectionDisplay>,
    folderDetailDisplay: FolderDetailDisplay,
    sharedWithUsers: List<SharedWithUser>,
    isProOrHigher: Boolean,
    isEditProperty: Boolean,
    progress: WorkProgress? = null,
    event: (LandAreasUIEvent) -> Unit,
    onParcelClick: (LandAreaSectionDisplay) -> Unit,
    onDetailClick: (geometry: Geometry, point: Point) -> Unit,
    onUpgradeClick: () -> Unit,
    onRemoveParcel: (LandAreaSectionDisplay) -> Unit,
    onStartAdding: () -> Unit,
    onMarkupEvent: (MarkupUiEvent) -> Unit,
    onLandAreaEvent: (LandAreasMarketingEvent) -> Unit,
    onFolderUiEvent: (FolderDetailUiEvent) -> Unit,
    onTabSelected: (Int) -> Unit,
    onOwnershipSelect: (LandAreasOwnershipType) -> Unit,
    errorState: MutableState<String>,
) {
    // rememberSaveable without keys uses display.tabUiSelectedIndex only on first composition and
    // keeps the chosen tab across recomposition and configuration changes. A later change to that
    // field does not move the selection. The value must be a valid index into
    // LandAreaDetailTab.ordered(), since both the indicator and the body index that list with it.
    var selectedTab by rememberSaveable { mutableIntStateOf(display.tabUiSelectedIndex) }
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(bottom = YellowstoneTheme.spacing.spacing700),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The created date is shown above the tab row as already formatted by the display model.
        val dateFormatted = display.createdDateFormatted
        Text(
            text = dateFormatted,
            modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing250),
            color = YellowstoneTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = YellowstoneTheme.typography.textMetadata1,
        )
        // The indicator is offset to the position of the selected tab, and the empty divider
        // lambda removes the row's bottom line.
        ScrollableTabRow(
            selectedTabIndex = selectedTab,
            containerColor = YellowstoneTheme.colors.backgroundPrimary,
            edgePadding = YellowstoneTheme.spacing.spacing250,
            indicator = { tabPositions: List<TabPosition> ->
                TabRowDefaults.SecondaryIndicator(
                    Modifier.tabIndicatorOffset(tabPositions[selectedTab]),
                    color = YellowstoneTheme.colors.brandPrimary
                )
            },
            divider = {}
        ) {
            // Tabs are built from the ordered list, so a tab's position in the row is its index
            // into LandAreaDetailTab.ordered(). In onClick, selectedTab is assigned before the
            // marketing event is built. The lookup therefore reads the clicked tab, so clicking
            // index 2 sends ordered()[2].marketingString, and onTabSelected then receives the same
            // index.
            LandAreaDetailTab.ordered().forEachIndexed { index, tab ->
                Tab(
                    selected = selectedTab == index,
                    onClick = {
                        selectedTab = index
                        onLandAreaEvent(
                            LandAreasMarketingEvent.LandAreaTabChanged(
                                LandAreaDetailTab.ordered()[selectedTab].marketingString
                            )
                        )
                        onTabSelected(index)
                    },
                    modifier = Modifier.wrapContentWidth(),
                    text = {
                        Text(
                            text = stringResource(tab.labelID),
                            color = YellowstoneTheme.colors.textPrimary,
                            style = YellowstoneTheme.typography.textButton1,
                            maxLines = 1
                        )
                    }
                )
            }
        }

        // The body follows the local selectedTab, not the caller; onTabSelected only informs the
        // caller of the change.
        when (LandAreaDetailTab.ordered()[selectedTab]) {
            LandAreaDetailTab.OVERVIEW -> {
                // Edit mode swaps the read-only overview for the editable form and routes
                // ownership choices to onOwnershipSelect.
                if (isEditProperty) {
                    // The content slot is composable, which lets it resolve the name error string
                    // and store it in the shared errorState so the caller can read the message.
                    EditOverviewContent(
                        display = display,
                        errorState = errorState,
                        content = {
                            errorState.value =
                                stringResource(R.string.land_area_metadata_name_error)
                        },
                        onOwnershipSelect = onOwnershipSelect
                    )
                } else {
                    // The manage-access header starts from the folder display and is copied with
                    // the passed shared users and the LANDAREA share type, so those two fields
                    // come from this screen's inputs and not from the folder.
                    val rightSideContent = folderDetailDisplay.toManageAccessHeaderDisplay()
                        .copy(sharedWith = sharedWithUsers, shareType = ShareType.LANDAREA)
                    // The overview is marked read-only for users below the pro tier.
                    OverviewContent(
                        display = display,
                        onLandAreaManageAccessDisplay = rightSideContent,
                        isLandAreasReadOnly = !isProOrHigher,
                        onAddMemberToLandArea = remember(onFolderUiEvent) {
                            {
                                // Adding a member asks the folder detail to refresh. Keying
                                // remember on onFolderUiEvent keeps the lambda instance stable
                                // across recompositions until the callback itself changes.
                                onFolderUiEvent(FolderDetailUiEvent.Refresh)
                            }
                        },
                        onUiEvent = event
                    )
                }
            }

            LandAreaDetailTab.CONTENT -> {
                // The content tab is themed with HuntColors. It shows nothing until the folder
                // display has a fetched folder id, which is passed on as the land area id.
                YellowstoneTheme(colors = HuntColors) {
                    folderDetailDisplay.fetchedFolderId?.let {
                        LandAreaContent(
                            landAreaId = it
                        )
                    }
                }
            }

            // display.parcels supplies the full parcel list and the parcels argument supplies the
            // current selection. isEditAllOwn stays false here, unlike in the adding view.
            LandAreaDetailTab.PRIVATE_LAND -> {
                PrivateLandContent(
                    parcels = display.parcels,
                    selectedParcels = parcels,
                    selectedParcelSectionId = display.selectedParcelSectionId,
                    onDetailClick = onDetailClick,
                    onParcelClick = onParcelClick,
                    onRemoveParcel = onRemoveParcel,
                    onUpgradeClick = onUpgradeClick,
                    isEditProperty = isEditProperty,
                    isEditAllOwn = false,
                    isUserProOrHigher = isProOrHigher,
                    onStartAdding = onStartAdding
                )
            }
        }
    }
}

@Composable
fun LandAreaDetailsAddParcels(
    display: LandAreaDisplay?,
    selectedParcels: List<LandAreaSectionDisplay>,
    onParcelClick: (LandAreaSectionDisplay) -> Unit,
    onUpgradeClick: () -> Unit,
    onRemoveParcel: (LandAreaSectionDisplay) -> Unit,
) {
    // With no display there is no selected section id to pass on, so nothing is drawn.
    if (display == null) return
    // The create/edit view model is shared with the hosting activity
    val context: Context = LocalContext.current
    // This fails hard if the context does not lead to an activity.
    val activity = remember(context) {
        // remember keyed on context repeats the activity lookup only when the local context
        // changes.
        context.getActivity() ?: error("Can't find activity")
    }
    // Scoping the view model to the activity gives this composable the same
    // LandAreasCreateEditViewModel instance as anything else in that activity that requests it
    // with the activity as owner.
    val createEditViewModel: LandAreasCreateEditViewModel = viewModel(
        viewModelStoreOwner = activity
    )
    // collectAsStateWithLifecycle collects the state flow only while the lifecycle is at least
    // STARTED.
    val state by createEditViewModel.state.collectAsStateWithLifecycle()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = YellowstoneTheme.spacing.spacing700),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A small spinner replaces the parcel list while the create/edit view model reports
        // loading.
        if (state.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.CenterHorizontally),
                color = YellowstoneTheme.colors.strokePrimary
            )
        } else {
            // The adding view passes no existing parcels, ignores detail clicks and has an empty
            // start-adding action. It fixes the editing, edit-all-own and pro flags to true, so
            // only selection, removal and upgrade callbacks reach the caller.
            PrivateLandContent(
                parcels = emptyList(),
                selectedParcels = selectedParcels,
                onDetailClick = { _, _ -> },
                onParcelClick = onParcelClick,
                onRemoveParcel = onRemoveParcel,
                selectedParcelSectionId = display.selectedParcelSectionId,
                onUpgradeClick = onUpgradeClick,
                isEditAllOwn = true,
                isUserProOrHigher = true,
                isEditProperty = true,
                onStartAdding = {}
            )
        }
    }
}
