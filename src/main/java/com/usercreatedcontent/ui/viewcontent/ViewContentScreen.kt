/*
 * Renders the details of one waypoint from ViewContentViewModel state and turns taps into UIEvents
 * for the host. The waypoint, action buttons, wind tool flag and photo urls are collected as
 * Compose state, and the surface stays empty until the waypoint is non-null. Every action button
 * forwards its event to onAction except DeleteButtonEvent, which opens a confirmation dialog held
 * in local state. Confirming launches viewModel.delete() in the composition's scope and only then
 * sends ExitEvent.
 */
package com.usercreatedcontent.ui.viewcontent

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.galrotra.common.utils.fromSharedPreferences
import com.galrotra.geometry.CoordinateFormat
import com.galrotra.geometry.utils.displayInFormat
import com.galrotra.usercreatedcontent.ui.R
import com.usercreatedcontent.ui.base.entries.ButtonType
import com.usercreatedcontent.ui.base.events.ViewPhotoGallery
import com.usercreatedcontent.ui.base.entries.windtool.EditWindTool
import com.usercreatedcontent.ui.base.events.ExitEvent
import com.usercreatedcontent.ui.base.ui.DeleteButtonEvent
import com.usercreatedcontent.ui.core.data.UIEvent
import kotlinx.coroutines.launch

/**
 * The details of a waypoint (the fragment's "content_id"): its name, when it was last changed,
 * its position in the user's coordinate format, its notes, and the action buttons the app gives
 * this viewer. A button's event goes to [onAction]; delete asks first, deletes, then sends
 * [ExitEvent].
 */
@Composable
fun ViewContentScreen(onAction: (UIEvent) -> Unit) {
    // hiltViewModel ties the view model to the current owner, so its state outlives recomposition.
    val viewModel: ViewContentViewModel = hiltViewModel()
    val waypoint by viewModel.waypoint.collectAsState()
    val buttons by viewModel.actionButtons.collectAsState()
    val showWindTool by viewModel.showWindTool.collectAsState()
    val photoUrls by viewModel.photoUrls.collectAsState()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Held with remember rather than rememberSaveable, so an open dialog is lost on a
    // configuration change.
    var confirmDelete by remember { mutableStateOf(false) }

    Surface(Modifier.fillMaxWidth()) {
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
            // Returning from the Column lambda leaves the surface empty while the waypoint flow
            // still holds null.
            val shown = waypoint ?: return@Column
            Row(Modifier.fillMaxWidth()) {
                Text(shown.name, style = MaterialTheme.typography.titleLarge, modifier = Modifier.weight(1f))
                TextButton(onClick = { onAction(ExitEvent) }) { Text("✕") }
            }
            Text(viewModel.metadata(shown), style = MaterialTheme.typography.bodySmall)
            // The coordinate text is remembered per geometry. The format preference is therefore
            // read from SharedPreferences only when the geometry changes, not on every
            // recomposition.
            Text(
                remember(shown.geometry) { shown.geometry.displayInFormat(true, CoordinateFormat.fromSharedPreferences(context)) },
                modifier = Modifier.padding(top = 8.dp),
            )
            // Null or blank notes hide both the label and the text.
            shown.notes?.takeIf { it.isNotBlank() }?.let { notes ->
                Text(stringResource(R.string.notes_label), style = MaterialTheme.typography.labelMedium, modifier = Modifier.padding(top = 12.dp))
                Text(notes)
            }
            // The gallery always opens at index 0, and it receives the same metadata line the
            // details show.
            if (photoUrls.isNotEmpty()) {
                OutlinedButton(
                    onClick = { onAction(ViewPhotoGallery(shown.name, viewModel.metadata(shown), 0, photoUrls)) },
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                ) { Text("${stringResource(R.string.photo_gallery_title)} (${photoUrls.size})") }
            }
            // The wind button appears only while the view model's flag is true, and its event
            // carries the content item id.
            if (showWindTool) {
                OutlinedButton(onClick = { onAction(EditWindTool(shown.contentItemId)) }, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                    Text(stringResource(R.string.activate_wind))
                }
            }
            // Buttons keep the list's order. PRIMARY ones are filled Buttons and all others are
            // outlined. Only DeleteButtonEvent is held back, for confirmation.
            buttons.forEach { button ->
                val onClick: () -> Unit = {
                    when (button.event) {
                        is DeleteButtonEvent -> confirmDelete = true
                        else -> onAction(button.event)
                    }
                    Unit
                }
                val modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
                if (button.type == ButtonType.PRIMARY) {
                    Button(onClick = onClick, modifier = modifier) { Text(stringResource(button.label)) }
                } else {
                    OutlinedButton(onClick = onClick, modifier = modifier) { Text(stringResource(button.label)) }
                }
            }
        }
    }

    // The dialog is composed after the Surface rather than inside it, so it does not depend on the
    // waypoint guard.
    if (confirmDelete) {
        AlertDialog(
            onDismissRequest = { confirmDelete = false },
            title = { Text(stringResource(R.string.delete_this_waypoint)) },
            text = { Text(stringResource(R.string.delete_message)) },
            confirmButton = {
                TextButton(onClick = {
                    confirmDelete = false
                    scope.launch {
                        // delete is awaited before ExitEvent, so the host leaves only after delete
                        // returns. The dialog was closed before the launch so it does not stay
                        // open during the call.
                        viewModel.delete()
                        onAction(ExitEvent)
                    }
                }) { Text(stringResource(R.string.delete_confirm)) }
            },
            dismissButton = { TextButton(onClick = { confirmDelete = false }) { Text(stringResource(R.string.delete_cancel)) } },
        )
    }
}
