/*
 * Compose sheet for picking the map's 2D or 3D mode, the basemap and the imagery layers. It takes
 * its state from the activity-scoped LmsBasemapSelectViewModel, joined with MapViewModel's 3D
 * flag. Basemap and imagery taps go to that view model, while the back button and mode changes go
 * to the host's listener. Until the first state arrives only the header row is drawn.
 */
package com.galrotra.hunt.basemaps.ui

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.galrotra.R
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.hunt.basemaps.LmsBasemapSelectViewModel
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** What the basemap select sheet asks of its host. */
interface LmsBasemapSelectBottomSheetListener {
    /** The sheet's back button: close the sheet. */
    fun onBackPressed()

    /** The 2D/3D choice. */
    fun onMapModeChange(is3D: Boolean)
}

/**
 * The hunt basemap select sheet (layer management service): the map's 2D/3D mode, the service's basemaps (one is
 * on) and its imagery toggles; imagery the member has no access to shows its switch disabled.
 */
@Composable
fun LmsBasemapSelectBottomSheet(listener: LmsBasemapSelectBottomSheetListener) {
    // Needed to find the activity that owns the view models.
    val context = LocalContext.current
    // Remembered per context so the wrapper chain is walked only when the context changes.
    val activity = remember(context) { context.componentActivity() }
    // Scoped to the activity, not to the sheet, so this is the same instance the rest of the
    // activity uses. That includes the one that opens and closes the sheet.
    val viewModel: LmsBasemapSelectViewModel = hiltViewModel(activity)
    // Also activity-scoped, so terrain3d reflects the live map's mode.
    val mapViewModel: MapViewModel = hiltViewModel(activity)
    // remember keyed on both view models keeps the combined flow from being rebuilt on each
    // recomposition. The initial null stands for "no state yet" and hides everything below the
    // header.
    val state by remember(viewModel, mapViewModel) { viewModel.sheetState(mapViewModel.terrain3d) }.collectAsStateWithLifecycle(null)
    // Shared padding for the mode row, the offline note and each basemap and imagery row.
    val rowPadding = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing250, vertical = YellowstoneTheme.spacing.spacing100)

    // The whole sheet scrolls as one column, so long basemap and imagery lists stay reachable.
    Column(
        modifier = Modifier.fillMaxSize().background(YellowstoneTheme.colors.backgroundPrimary).verticalScroll(rememberScrollState()),
    ) {
        // Header row; it is drawn even before any state exists.
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // Back only asks the host to close; the sheet itself changes no visibility flag.
            TextButton(onClick = listener::onBackPressed) { Text(stringResource(R.string.lms_map_layers_back)) }
            // Sheet title.
            Text(
                text = stringResource(R.string.lms_basemaps_title),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textTitle5,
            )
        }
        // With no state yet, return@Column ends the column's content here, leaving just the
        // header.
        val sheet = state ?: return@Column
        // Row holding the 2D and 3D choices.
        Row(modifier = rowPadding) {
            // The list index matches mapModeIndex: 0 is 2D and 1 is 3D. Tapping the 3D row
            // therefore calls onMapModeChange(true). The sheet follows the new mode only once
            // terrain3d emits it.
            listOf(R.string.lms_basemaps_2d, R.string.lms_basemaps_3d).forEachIndexed { index, label ->
                Row(
                    modifier = Modifier.selectable(selected = sheet.mapModeIndex == index) { listener.onMapModeChange(index == 1) },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // onClick is null so the row's selectable modifier handles the tap, making the
                    // whole row, label included, the touch target.
                    RadioButton(selected = sheet.mapModeIndex == index, onClick = null)
                    // Mode label.
                    Text(stringResource(label), color = YellowstoneTheme.colors.textPrimary)
                }
            }
        }
        // The offline note is shown alongside the lists; it does not hide or disable them.
        if (!sheet.isOnline) {
            // Offline note.
            Text(
                text = stringResource(R.string.lms_map_layers_offline),
                modifier = rowPadding,
                color = YellowstoneTheme.colors.textSecondary,
                style = YellowstoneTheme.typography.textBody2,
            )
        }
        // One radio row per basemap. Unavailable rows are not selectable, and selectBasemap also
        // ignores them and the basemap that is already selected.
        sheet.basemapSelections.forEach { basemap ->
            Row(
                modifier = Modifier.fillMaxWidth()
                    .selectable(selected = basemap.isSelected, enabled = basemap.isAvailable) { viewModel.selectBasemap(basemap) }
                    .then(rowPadding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Mirrors the row's selected and enabled state; the row takes the click.
                RadioButton(selected = basemap.isSelected, onClick = null, enabled = basemap.isAvailable)
                // Basemap name.
                Text(basemap.name, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textBody1Bold)
            }
        }
        // One row per imagery with its on/off switch. The test tag is shared by every imagery row,
        // so tests find them as a group.
        sheet.imageries.forEach { imagery ->
            Row(
                modifier = Modifier.fillMaxWidth().testTag("LmsBasemapImagery").then(rowPadding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Takes the leftover width so the switch is pushed to the row's end.
                Column(modifier = Modifier.weight(1F)) {
                    // Imagery title; the switch reuses it as its accessibility label.
                    Text(imagery.title, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textBody1Bold)
                    // Imagery subtitle.
                    Text(imagery.subtitle, color = YellowstoneTheme.colors.textSecondary, style = YellowstoneTheme.typography.textBody2)
                }
                // Checked follows the service state, not the tap, so the switch moves only after
                // the layers flow emits. It is disabled outright when the imagery is promo or
                // unavailable.
                Switch(
                    checked = imagery.isEnabled,
                    onCheckedChange = { on -> viewModel.toggleImagery(imagery, on) },
                    enabled = imagery.isAvailable && !imagery.isPromo,
                    modifier = Modifier.semantics { contentDescription = imagery.title },
                )
            }
        }
    }
}

/**
 * Walks the ContextWrapper chain down to the hosting ComponentActivity, and throws if the chain
 * ends at a context that is neither. tailrec turns the recursion into a loop.
 */
private tailrec fun Context.componentActivity(): ComponentActivity = when (this) {
    is ComponentActivity -> this
    is ContextWrapper -> baseContext.componentActivity()
    else -> error("The basemap sheet runs in an activity")
}
