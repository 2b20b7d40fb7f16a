/*
 * Compose pieces of the land-area details bottom sheet. The body hands the shown area, its
 * parcels, folder and share data to LandAreaDetailsContent and routes each callback to the view
 * model that owns it. Parcel taps, tabs and navigation events go to LandAreasViewModel, folder and
 * markup events go to FolderDetailViewModel, and ownership, parcel removal and adding parcels go
 * to LandAreasCreateEditViewModel. The header shows the area's name beside a close button, and the
 * map-content slot draws nothing.
 */
package com.galrotra.galrotra.landareas.presentation

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.data.sharing.SharedWithUser
import com.galrotra.geometry.utils.getBoundingBox
import com.galrotra.geometry.utils.toONXGeometry
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.folderDetail.FolderDetailDisplay
import com.galrotra.galrotra.content.presentation.folderDetail.FolderDetailViewModel
import com.galrotra.galrotra.discover.discovertrails.model.TrailsInteractionListener
import com.galrotra.galrotra.landareas.LandAreaDisplay
import com.galrotra.galrotra.landareas.LandAreaSectionDisplay
import com.galrotra.galrotra.landareas.LandAreasCreateEditState
import com.galrotra.galrotra.landareas.LandAreasCreateEditViewModel
import com.galrotra.galrotra.landareas.LandAreasViewModel
import com.galrotra.galrotra.landareas.presentation.composables.LandAreaDetailsContent
import com.galrotra.galrotra.landareas.usecases.autocapturework.WorkProgress
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.coroutines.CoroutineScope

/** The details sheet's body: the land area's tabs, its folder's content and parcels. */
@Composable
internal fun LandAreaDetailsSheetContent(
    selectedParcels: List<LandAreaSectionDisplay>,
    showRefreshLandAreaDialog: MutableState<Boolean>,
    landAreasViewModel: LandAreasViewModel,
    folderDetailViewModel: FolderDetailViewModel,
    folderDetail: FolderDetailDisplay,
    coroutineScope: CoroutineScope,
    sheetState: YSBottomSheetState,
    trailsInteractionListener: TrailsInteractionListener,
    contentFragmentParent: MainActivity?,
    landAreasCreateEditViewModel: LandAreasCreateEditViewModel,
    leaveLandAreaModalState: MutableState<Pair<String, String>?>,
    selectedArea: LandAreaDisplay?,
    isEditing: Boolean,
    currentShareWithUsers: List<SharedWithUser>,
    isLoading: Boolean,
    backgroundWorkProgress: WorkProgress?,
    isLandAreasPhase4Enabled: Boolean,
) {
    // The error text is remembered across recompositions of this sheet body, and the content both
    // reads and sets it.
    val errorState = remember { mutableStateOf("") }
    // Tapping a parcel outlines it through highlightParcel, so the outline comes from the map
    // sketcher and not from this composable. The content's isProOrHigher flag is fed from
    // isLandAreasPhase4Enabled.
    LandAreaDetailsContent(
        display = selectedArea,
        parcels = selectedParcels,
        folderDetailDisplay = folderDetail,
        sharedWithUsers = currentShareWithUsers,
        isLoading = isLoading,
        isEditProperty = isEditing,
        progress = backgroundWorkProgress,
        isProOrHigher = isLandAreasPhase4Enabled,
        event = landAreasViewModel::handleUIEvent,
        onParcelClick = landAreasViewModel::highlightParcel,
        // A parcel's details: the map moves to it and the query card opens at its point
        onDetailClick = { geometry, point ->
            geometry.toONXGeometry()?.let { trailsInteractionListener.zoomAndQueryPrivateProperty(point.toONXPoint(), it.getBoundingBox(), true) }
        },
        // A basic member's upgrade offer: the purchase screen
        onUpgradeClick = { contentFragmentParent?.mainActivityViewModel?.requestUpgradeAccount("land-area-private-land-upgrade", null) },
        onMarkupEvent = MarkupUiEventHandler(folderDetailViewModel),
        onLandAreaEvent = LandAreasMarketingEventHandler(landAreasViewModel),
        onFolderUiEvent = FolderDetailUiEventHandler(folderDetailViewModel),
        onTabSelected = landAreasViewModel::setSelectedTabIndex,
        onOwnershipSelect = landAreasCreateEditViewModel::updateOwnership,
        onRemoveParcel = landAreasCreateEditViewModel::removeParcel,
        // Adding parcels to the land area being edited: map taps outline one
        onStartAdding = { landAreasCreateEditViewModel.updateIsSketching(true) },
        errorState = errorState,
    )
}

/** The details sheet's header: the land area's name and a close button. */
@Composable
internal fun LandAreaDetailsSheetHeader(
    showRefreshLandAreaDialog: MutableState<Boolean>,
    landAreasCreateEditViewModel: LandAreasCreateEditViewModel,
    selectedArea: LandAreaDisplay?,
    isEditing: Boolean,
    onClose: () -> Unit,
) {
    // The name's weight of 1f takes all width the button leaves, which keeps the close button at
    // the row's end even for long names.
    Row(Modifier.fillMaxWidth().padding(YellowstoneTheme.spacing.spacing200), verticalAlignment = Alignment.CenterVertically) {
        // With no selected area the title is blank rather than missing, so the row keeps its
        // height.
        Text(
            selectedArea?.name.orEmpty(),
            Modifier.weight(1f),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textTitle3,
        )
        // Closing only calls onClose, and the header changes no view-model state itself.
        TextButton(onClick = onClose) { Text(stringResource(R.string.land_area_close)) }
    }
}

/** What the details screen shows over the map behind its sheet: nothing of its own (the map draws the land area). */
@Composable
internal fun LandAreaDetailsMapContent(uiState: LandAreasCreateEditState, landAreasCreateEditViewModel: LandAreasCreateEditViewModel) {
}
