/*
 * Shared composables for a land area's details and editing screens: tab definitions, the
 * manage-access header model, a dialog, the editing footer, the action row and the bodies of the
 * overview, edit-overview and private-land tabs. Callers pass in display models and callbacks; the
 * composables draw from them and report taps back through the callbacks. EditOverviewContent is
 * the exception: it reads the name from the activity-scoped LandAreasCreateEditViewModel and
 * writes each edit back to it. The footer raises the refresh notice through LandAreaAlertDialog,
 * and every area value is formatted by the private FormattedArea.text helper at the end.
 */
package com.galrotra.galrotra.landareas.presentation.composables

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.galrotra.landareas.LandAreasCreateEditViewModel
import com.galrotra.ui.utils.getActivity
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.galrotra.common.units.FormattedArea
import com.galrotra.data.sharing.ShareType
import com.galrotra.data.sharing.SharedWithUser
import com.galrotra.galrotra.R
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetEvent
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetState
import com.galrotra.galrotra.actionbuttons.widget.ui.ActionsWidgetButton
import com.galrotra.galrotra.content.presentation.folderDetail.FolderDetailDisplay
import com.galrotra.galrotra.landareas.LandAreaDisplay
import com.galrotra.galrotra.landareas.LandAreaSectionDisplay
import com.galrotra.galrotra.landareas.LandAreasOwnershipType
import com.galrotra.galrotra.landareas.LandAreasUIEvent
import com.galrotra.galrotra.landareas.presentation.InformationIcon
import com.galrotra.yellowstone.ui.components.button.YSButtonPrimary
import com.galrotra.yellowstone.ui.components.button.YSButtonSecondary
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point

/** The tabs of a land area's details, in the order they show. */
enum class LandAreaDetailTab(@StringRes val labelID: Int, val marketingString: String) {
    /**
     * labelID is the string resource shown on the tab; marketingString is a plain lowercase key
     * kept for each tab.
     */
    OVERVIEW(R.string.land_area_details_tab_overview, "overview"),
    CONTENT(R.string.land_area_details_tab_content, "content"),
    PRIVATE_LAND(R.string.land_area_details_tab_private_land, "private_land");

    companion object {
        /**
         * Returns the tabs in declaration order, so a caller that picks a tab by position gets
         * OVERVIEW at 0, CONTENT at 1 and PRIVATE_LAND at 2.
         */
        fun ordered() = listOf(OVERVIEW, CONTENT, PRIVATE_LAND)
    }
}

/** Who a land area is shared with, as the overview's manage-access header shows it. */
data class ManageAccessHeaderDisplay(
    val sharedWith: List<SharedWithUser>,
    val shareType: ShareType,
    val shareAuthor: String?,
    val viewerOwned: Boolean,
)

/**
 * Whatever the folder is, the header gets ShareType.COLLECTION; the shared users, the author and
 * viewerOwned are passed through unchanged.
 */
fun FolderDetailDisplay.toManageAccessHeaderDisplay() =
    ManageAccessHeaderDisplay(sharedWithUsers, ShareType.COLLECTION, shareAuthor, viewerOwned)

/** A land-area dialog: an optional title, its message and two buttons (an empty dismiss text shows none). */
@Composable
fun LandAreaAlertDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    @StringRes title: Int? = null,
    @StringRes message: Int,
    @StringRes confirmCopy: Int,
    @StringRes dismissCopy: Int,
) {
    /**
     * The dismiss text is resolved before the dialog is built because the decision to show a
     * dismiss button depends on it: passing R.string.empty, or any resource whose text is empty,
     * leaves only the confirm button.
     */
    val dismissText = stringResource(dismissCopy)
    /**
     * With no title the title slot is null, so the dialog has no title area; a back press or a tap
     * outside calls the same onDismiss as the dismiss button.
     */
    AlertDialog(
        onDismissRequest = onDismiss,
        title = if (title == null) null else {
            { Text(stringResource(title)) }
        },
        text = { Text(stringResource(message)) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(confirmCopy)) } },
        dismissButton = if (dismissCopy == R.string.empty || dismissText.isEmpty()) null else {
            { TextButton(onClick = onDismiss) { Text(dismissText) } }
        },
    )
}

/** The buttons under a land area being edited: save and cancel; the refresh dialog's dismissal while it shows. */
@Composable
fun LandAreasCreateEditFooterButtons(
    modifier: Modifier,
    page: Int,
    onBack: () -> Unit,
    onSave: () -> Unit,
    onCancel: () -> Unit,
    onDismissRefresh: () -> Unit,
    isLeaving: Boolean,
    isEditing: Boolean,
    showRefreshDialog: Boolean,
) {
    // Cancel comes first and Save second, with spacing150 between them.
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing150)) {
        // On any page after the first, Cancel steps back instead of cancelling. For example, page
        // 2 calls onBack, while page 0 calls onCancel.
        YSButtonSecondary(text = stringResource(R.string.land_area_cancel), onClick = if (page > 0) onBack else onCancel)
        // Save calls onSave on every page.
        YSButtonPrimary(text = stringResource(R.string.land_area_save), onClick = onSave)
    }
    // The notice stays up for as long as showRefreshDialog is true, so the caller must clear that
    // flag from onDismissRefresh.
    if (showRefreshDialog) {
        // Confirm and dismiss both call onDismissRefresh, and dismissCopy = R.string.empty leaves
        // a single OK button with no title.
        LandAreaAlertDialog(onDismissRefresh, onDismissRefresh, message = R.string.land_area_refresh_copy, confirmCopy = com.galrotra.ui.R.string.ok, dismissCopy = R.string.empty)
    }
}

/** A land area's action buttons ([ActionsWidgetState]); a tap sends its event. */
@Composable
fun LandAreaActions(modifier: Modifier, state: ActionsWidgetState, onEvent: (ActionsWidgetEvent) -> Unit) {
    // The row fills the width and scrolls sideways, so buttons that don't fit are reached by
    // swiping rather than wrapping; the remembered scroll state keeps the position across
    // recompositions.
    Row(
        modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(YellowstoneTheme.spacing.spacing150),
        horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100),
    ) {
        // One button is drawn for each entry of buttonStates, in list order, and all of them share
        // the same onEvent.
        state.buttonStates.forEach { ActionsWidgetButton(it, onEvent) }
    }
}

/** The overview tab: the land area's name, notes, ownership, area and who it is shared with. */
@Composable
fun OverviewContent(
    display: LandAreaDisplay,
    onLandAreaManageAccessDisplay: ManageAccessHeaderDisplay,
    isLandAreasReadOnly: Boolean,
    onAddMemberToLandArea: () -> Unit,
    onUiEvent: (LandAreasUIEvent) -> Unit,
) {
    // The lines below are stacked with spacing100 between them; an optional line is left out when
    // its value is missing.
    Column(Modifier.padding(YellowstoneTheme.spacing.spacing250), verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100)) {
        Text(display.name, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textTitle3)
        // Notes are shown only when they are non-null and not blank, so whitespace-only notes show
        // nothing.
        display.notes?.takeIf { it.isNotBlank() }?.let { Text(it, color = YellowstoneTheme.colors.textPrimary) }
        // Ownership is shown through its label resource, and only when it is set.
        display.ownership?.let { Text(stringResource(it.label), color = YellowstoneTheme.colors.textPrimary) }
        // The total area is shown as "<area> <unit label>"; for example, an area of 12.5 with the
        // unit label "ac" reads "12.5 ac".
        display.totalArea?.let { Text(it.text(), color = YellowstoneTheme.colors.textPrimary) }
        // Each shared user shows displayName when it is non-null; otherwise the first and last
        // names are joined with a space and nulls are skipped. A first name "A" with a null last
        // name gives "A", and both null gives an empty line.
        onLandAreaManageAccessDisplay.sharedWith.forEach { user ->
            Text(user.displayName ?: listOfNotNull(user.firstName, user.lastName).joinToString(" "), color = YellowstoneTheme.colors.textPrimary)
        }
    }
}

/** The overview tab while editing: the name being edited (its error while blank) and the ownership to pick. */
@Composable
fun EditOverviewContent(
    display: LandAreaDisplay,
    errorState: MutableState<String>,
    content: @Composable () -> Unit,
    onOwnershipSelect: (LandAreasOwnershipType) -> Unit,
) {
    // The context is used only to find the activity that owns the view model.
    val context = LocalContext.current
    // The view model comes from the activity's store, so it is the same
    // LandAreasCreateEditViewModel the fragment gets through activityViewModels. remember(context)
    // avoids looking the activity up again on every recomposition, and a context with no activity
    // throws during composition.
    val createEditViewModel: LandAreasCreateEditViewModel =
        viewModel(viewModelStoreOwner = remember(context) { context.getActivity() ?: error("Can't find activity") })
    // The name is re-read every time the view model's state emits, and collection pauses while the
    // lifecycle is below STARTED.
    val name = createEditViewModel.state.collectAsStateWithLifecycle().value.metadata.name
    Column(Modifier.padding(YellowstoneTheme.spacing.spacing250)) {
        // The field is controlled: each keystroke goes to updateName, and the new text appears
        // only once the view model's state emits it back.
        OutlinedTextField(value = name, onValueChange = createEditViewModel::updateName, modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.land_area_name)) }, singleLine = true)
        // While the name is empty or whitespace only, the caller's content is shown along with the
        // current text of errorState, which the caller sets.
        if (name.isBlank()) {
            content()
            Text(errorState.value, color = YellowstoneTheme.colors.textPrimary)
        }
        // Each ownership type gets one tappable row, in declaration order; this composable does
        // not mark the chosen one, so onOwnershipSelect must update whatever the caller shows.
        LandAreasOwnershipType.entries.forEach { type ->
            Text(stringResource(type.label), Modifier.fillMaxWidth().clickable { onOwnershipSelect(type) }.padding(YellowstoneTheme.spacing.spacing100),
                color = YellowstoneTheme.colors.textPrimary)
        }
    }
}

/**
 * The private-land tab: the parcels (while editing, the ones kept so far, each with Remove, and Add parcels; otherwise each
 * with its details), a tap outlines one; an upgrade offer below pro.
 */
@Composable
fun PrivateLandContent(
    parcels: List<LandAreaSectionDisplay>,
    selectedParcels: List<LandAreaSectionDisplay>,
    selectedParcelSectionId: String?,
    onDetailClick: (geometry: Geometry, point: Point) -> Unit,
    onParcelClick: (LandAreaSectionDisplay) -> Unit,
    onRemoveParcel: (LandAreaSectionDisplay) -> Unit,
    onUpgradeClick: () -> Unit,
    isEditProperty: Boolean,
    isEditAllOwn: Boolean,
    isUserProOrHigher: Boolean,
    onStartAdding: () -> Unit,
) {
    // While editing, only the parcels kept so far are listed. Otherwise parcels is listed, falling
    // back to selectedParcels when parcels is empty; for example, no parcels and two selected
    // shows those two.
    Column(Modifier.padding(YellowstoneTheme.spacing.spacing250)) {
        (if (isEditProperty) selectedParcels else parcels.ifEmpty { selectedParcels }).forEach { parcel ->
            Row(Modifier.fillMaxWidth().clickable { onParcelClick(parcel) }.padding(YellowstoneTheme.spacing.spacing100)) {
                // The name and area are joined with " · " and nulls are skipped, so a parcel with
                // no area shows just its name.
                Text(listOfNotNull(parcel.name, parcel.area?.text()).joinToString(" · "), Modifier.weight(1f), color = YellowstoneTheme.colors.textPrimary)
                // In edit mode each row offers Remove instead of the details button.
                if (isEditProperty) {
                    TextButton(onClick = { onRemoveParcel(parcel) }) { Text(stringResource(R.string.land_area_remove)) }
                } else {
                    // The values are copied into locals so the null checks below carry into the
                    // click lambda.
                    val geometry = parcel.geometry
                    val point = parcel.representativePoint
                    if (geometry != null && point != null) {
                        // The details button appears only when the parcel has both a geometry and
                        // a representative point, and it passes both on.
                        IconButton(onClick = { onDetailClick(geometry, point) }) { InformationIcon(YellowstoneTheme.colors.textPrimary) }
                    }
                }
            }
        }
        // Adding parcels is offered only while editing.
        if (isEditProperty) {
            TextButton(onClick = onStartAdding) { Text(stringResource(R.string.land_area_add_parcels)) }
        }
        // The upgrade offer depends only on the plan, not on edit mode.
        if (!isUserProOrHigher) {
            TextButton(onClick = onUpgradeClick) { Text(stringResource(R.string.land_area_private_land_upgrade)) }
        }
    }
}

/**
 * The area is interpolated as it stands and the unit label is resolved against the current
 * context; the helper is composable because it reads LocalContext.
 */
@Composable
private fun FormattedArea.text() = "$area ${unitLabel.value(LocalContext.current)}"
