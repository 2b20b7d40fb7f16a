/*
 * Draws one markup's details in Compose, reading state from ViewMarkupDetailsViewModel. Actions go
 * to view models scoped to the hosting activity: main, map, sharing and navigation dialogs.
 * newInstance puts the uuid and a camera flag into the arguments, which seed the SavedStateHandle
 * where the view model reads "markup_uuid". The view model's exit and openLandAreas events drive
 * back navigation and the land-areas slide. The camera flag is used once, and delete passes
 * through a confirmation dialog before viewModel.deleteMarkup.
 */
package com.galrotra.galrotra.markups.details

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.map.NavigateToOrigin
import com.galrotra.map.ONXCameraPosition
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Track
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.actionbuttons.MarkupActionButton
import com.galrotra.galrotra.gpx.data.ExportContent
import com.galrotra.galrotra.landareas.presentation.LandAreasFragment
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.markups.data.PresentEditMarkupData
import com.galrotra.galrotra.markups.data.PresentTrimTrackInfo
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.NavigationDialogsViewModel
import com.galrotra.galrotra.sharing.presentation.SharingViewModel
import com.galrotra.galrotra.sharing.presentation.Workflow
import com.galrotra.ui.compose.fragments.BaseComposeFragment
import com.galrotra.ui.utils.getActivity
import com.galrotra.ui.utils.isLandscapeMode
import com.galrotra.usercreatedcontent.ui.R as UccR
import com.usercreatedcontent.ui.core.utils.Theme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The details of a line, area or track over the map: its name, quick stats, notes, who it is shared with, and the
 * action buttons its viewer gets; the actions go to the screens the main activity hosts.
 */
@AndroidEntryPoint(BaseComposeFragment::class)
class ViewMarkupDetailsContainerFragment : Hilt_ViewMarkupDetailsContainerFragment() {

    companion object {
        /**
         * These keys must match their readers: "markup_uuid" in the view model and
         * "move_camera_position_on_start" in the LaunchedEffect below.
         */
        fun newInstance(markupUUID: String, moveCameraPosition: Boolean) = ViewMarkupDetailsContainerFragment().apply {
            arguments = Bundle().apply {
                putString("markup_uuid", markupUUID)
                putBoolean("move_camera_position_on_start", moveCameraPosition)
            }
        }
    }

    /**
     * Used to send the NavigationRequested event.
     */
    @Inject
    lateinit var send: SendAnalyticsEventUseCase

    /**
     * Both of these are scoped to this fragment, unlike the activity-scoped ones below.
     */
    private val viewModel: ViewMarkupDetailsViewModel by viewModels()
    private val uccBridgeViewModel: UCCBridgeViewModel by viewModels()

    @Composable
    override fun FragmentContent() {
        val context = LocalContext.current
        // The activity is needed both for the activity-scoped view models and for its back
        // dispatcher.
        val activity = remember(context) { context.getActivity() as AppCompatActivity }
        // Scoped to the activity, so these are the instances the other screens there share.
        val mainViewModel: MainActivityViewModel = viewModel(activity)
        val mapViewModel: MapViewModel = viewModel(activity)
        val sharingViewModel: SharingViewModel = viewModel(activity)
        val navigationDialogsViewModel: NavigationDialogsViewModel = viewModel(activity)
        val markup by viewModel.markup.collectAsState()
        val stats by viewModel.quickStats.collectAsState()
        val buttons by viewModel.overviewTabActionButtons.collectAsState()
        // Starts at null, which hides the shared-with section until the first emission.
        val sharedWith by viewModel.sharedWithUserItems.collectAsState(initial = null)
        // Plain remember, so an open dialog is lost when the composition is recreated.
        var confirmDelete by remember { mutableStateOf(false) }

        // Keyed on the view model, so each collector starts once and runs while this is composed.
        // An exit closes the card through a back press.
        LaunchedEffect(viewModel) {
            viewModel.exit.collect { activity.onBackPressedDispatcher.onBackPressed() }
        }
        LaunchedEffect(viewModel) {
            viewModel.openLandAreas.collect { (activity as MainActivity).showFragmentSlide(LandAreasFragment.newInstance()) }
        }
        // Runs each time markup changes; it acts only once markup is non-null.
        LaunchedEffect(markup) {
            val shown = markup ?: return@LaunchedEffect
            if (arguments?.getBoolean("move_camera_position_on_start") == true) {
                // Clearing the flag in the arguments keeps the camera from moving again when the
                // fragment is recreated.
                arguments?.putBoolean("move_camera_position_on_start", false)
                // Frames the markup's bounding box, with animation.
                mapViewModel.requestCameraPosition(ONXCameraPosition.Bounds(shown.boundingBox.toEnvelope()), shouldAnimate = true)
            }
        }

        fun onAction(button: MarkupActionButton, shown: Markup) {
            val uuid = shown.uuid
            // GO_TO_WAYPOINT, the one button without a branch here, only logs a warning.
            when (button) {
                MarkupActionButton.EDIT -> mainViewModel.requestEditMarkup(
                    PresentEditMarkupData(uuid, shown.type, AnalyticsEvent.MarkupCrudOrigin.MARKUP_INFO_CARD),
                )
                // This only opens the confirmation dialog below.
                MarkupActionButton.DELETE -> confirmDelete = true
                MarkupActionButton.EXPORT -> mainViewModel.startExportDirectoryIntent(ExportContent(listOf(uuid)))
                MarkupActionButton.ADD_TO_FOLDER -> mainViewModel.requestAddToCollection(
                    MainActivityViewModel.PresentAddToCollectionDialog(shown, AnalyticsEvent.MarketingOrigin.MARKUP_VIEW_CARD),
                )
                // Runs in the view lifecycle scope, so it is cancelled with the view. A null
                // payload opens no sharing sheet.
                MarkupActionButton.SHARE -> viewLifecycleOwner.lifecycleScope.launch {
                    uccBridgeViewModel.contentIdToSharePayload(uuid, AnalyticsEvent.MarkupCrudOrigin.MARKUP_INFO_CARD_SHARE)
                        ?.let { sharingViewModel.showWorkflow(Workflow.Sender, it) }
                }
                MarkupActionButton.NAVIGATE_TO -> {
                    // The analytics event goes out before the request. The orientation comes from
                    // the current context, and a null eventName is sent as "".
                    send(
                        AnalyticsEvent.NavigationRequested(
                            navigatedFrom = AnalyticsEvent.MarketingOrigin.MARKUP_VIEW_CARD.eventName.orEmpty(),
                            viewOrientation = if (context.isLandscapeMode()) "landscape" else "portrait",
                        ),
                    )
                    viewLifecycleOwner.lifecycleScope.launch {
                        // The chooser dialog opens only when the callback delivers a point.
                        uccBridgeViewModel.requestNavTo(uuid) { point ->
                            navigationDialogsViewModel.showUserNavChoiceDialog(point, NavigateToOrigin.MARKUP_INFO_CARD)
                        }
                    }
                }
                MarkupActionButton.ROUTE_TO -> viewLifecycleOwner.lifecycleScope.launch {
                    // A null result requests no route.
                    uccBridgeViewModel.requestRouteTo(uuid)?.let(mainViewModel::requestRouteToHere)
                }
                // The call returns a function, which the second pair of parentheses invokes.
                MarkupActionButton.ADD_TO_LAND_AREA -> viewModel.addToLandAreaClickAction()()
                // Markups that are not tracks ignore this button.
                MarkupActionButton.TRIM_TRACK -> (shown as? Track)?.let {
                    mainViewModel.requestTrimTrack(PresentTrimTrackInfo(it, AnalyticsEvent.MarkupCrudOrigin.MARKUP_INFO_CARD))
                }
                else -> Timber.w("No screen in the build for %s", button)
            }
        }

        // Theme wraps both the card and the delete dialog.
        Theme {
            Surface(Modifier.fillMaxWidth()) {
                Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
                    // The column stays empty until the markup has loaded.
                    val shown = markup ?: return@Column
                    Row(Modifier.fillMaxWidth()) {
                        // A blank name falls back to defaultName.
                        Text(shown.name.ifBlank { shown.defaultName }, style = MaterialTheme.typography.titleLarge, modifier = Modifier.weight(1f))
                        // Closes through the same back dispatcher as the exit event.
                        TextButton(onClick = { activity.onBackPressedDispatcher.onBackPressed() }) { Text("✕") }
                    }
                    // The stats appear in the order the view model built them.
                    stats.forEach { stat ->
                        Row(Modifier.fillMaxWidth().padding(top = 4.dp)) {
                            Text(stat.title.value(context), style = MaterialTheme.typography.labelMedium, modifier = Modifier.weight(1f))
                            Text(stat.value.value(context))
                        }
                    }
                    // The notes section appears only when the notes are not blank.
                    shown.notes.takeIf { it.isNotBlank() }?.let { notes ->
                        Text(stringResource(UccR.string.notes_label), style = MaterialTheme.typography.labelMedium, modifier = Modifier.padding(top = 12.dp))
                        Text(notes)
                    }
                    // Hidden while sharedWith is still null or the list is empty.
                    sharedWith?.sharedWithUsers?.takeIf { it.isNotEmpty() }?.let { users ->
                        Text(stringResource(R.string.shared_with), style = MaterialTheme.typography.labelMedium, modifier = Modifier.padding(top = 12.dp))
                        // Uses displayName first. Without it, the first and last names are joined
                        // by a space, so a last name alone shows by itself. The uuid is shown when
                        // both names are missing or blank.
                        users.forEach { Text(it.displayName ?: listOfNotNull(it.firstName, it.lastName).joinToString(" ").ifBlank { it.uuid }) }
                    }
                    // The view model builds the list again once the flag answers, so the buttons
                    // can change after the first draw.
                    buttons.forEach { button ->
                        OutlinedButton(onClick = { onAction(button, shown) }, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                            Text(stringResource(button.label()))
                        }
                    }
                }
            }
            // Drawn outside the Surface but inside Theme.
            if (confirmDelete) {
                // Confirming closes the dialog and calls deleteMarkup, which emits exit on
                // success; the exit collector then goes back. Dismissing and cancelling only close
                // the dialog.
                AlertDialog(
                    onDismissRequest = { confirmDelete = false },
                    title = { Text(stringResource(R.string.details_delete_title, markup?.let { it.name.ifBlank { it.defaultName } }.orEmpty())) },
                    text = { Text(stringResource(UccR.string.delete_message)) },
                    confirmButton = {
                        TextButton(onClick = {
                            confirmDelete = false
                            viewModel.deleteMarkup()
                        }) { Text(stringResource(UccR.string.delete_confirm)) }
                    },
                    dismissButton = { TextButton(onClick = { confirmDelete = false }) { Text(stringResource(UccR.string.delete_cancel)) } },
                )
            }
        }
    }

    /**
     * An exhaustive when with no else, so adding a MarkupActionButton entry fails to compile until
     * it gets a label here.
     */
    private fun MarkupActionButton.label(): Int = when (this) {
        MarkupActionButton.EDIT -> UccR.string.action_edit
        MarkupActionButton.ADD_TO_FOLDER -> UccR.string.action_add_to_folder
        MarkupActionButton.SHARE -> UccR.string.action_share
        MarkupActionButton.EXPORT -> UccR.string.action_export
        MarkupActionButton.DELETE -> UccR.string.action_delete
        MarkupActionButton.NAVIGATE_TO -> UccR.string.action_driving_directions
        MarkupActionButton.ROUTE_TO -> UccR.string.action_route_to_here
        MarkupActionButton.GO_TO_WAYPOINT -> UccR.string.action_go_to_waypoint
        MarkupActionButton.TRIM_TRACK -> R.string.details_action_trim_track
        MarkupActionButton.ADD_TO_LAND_AREA -> R.string.details_action_add_to_land_area
    }
}
