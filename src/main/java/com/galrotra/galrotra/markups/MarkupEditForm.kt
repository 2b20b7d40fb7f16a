/*
 * Draws a scrollable form with name and notes fields, a row per quick stat, a save button, an
 * optional delete button and a cancel button. The text fields keep their own state, keyed on
 * loaded, so edits survive recomposition and are passed to onSave when save is pressed. Later
 * changes to the name and notes arguments reach the fields only when loaded changes.
 */
package com.galrotra.galrotra.markups

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.galrotra.markups.details.QuickStatListItem

/**
 * The line and area screens' form: name and notes (from the stored markup once [loaded]), the quick
 * stats, save (while [saveEnabled]), delete (of a stored markup) and cancel.
 */
@Composable
internal fun MarkupEditForm(
    loaded: Any?,
    name: String,
    notes: String,
    stats: List<QuickStatListItem>,
    saveEnabled: Boolean,
    onSave: (name: String, notes: String) -> Unit,
    onDelete: (() -> Unit)?,
    onCancel: () -> Unit,
) {
    // Needed because each stat's title and value are resolved to text with value(context).
    val context = LocalContext.current
    // Keyed on loaded: when the area screen first passes null with an empty name and then the
    // stored area with its name, the new key rebuilds this state from the stored name, and any
    // text typed before that is dropped.
    var nameText by remember(loaded) { mutableStateOf(name) }
    var notesText by remember(loaded) { mutableStateOf(notes) }
    Surface(Modifier.fillMaxWidth()) {
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
            OutlinedTextField(nameText, { nameText = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.markups_edit_name)) })
            OutlinedTextField(notesText, { notesText = it }, Modifier.fillMaxWidth().padding(top = 8.dp), label = { Text(stringResource(R.string.markups_edit_notes)) })
            // One row per stat, the title taking the spare width through weight(1f) so the value
            // sits at the row's end.
            stats.forEach { stat ->
                Row(Modifier.fillMaxWidth().padding(top = 4.dp)) {
                    Text(stat.title.value(context), style = MaterialTheme.typography.labelMedium, modifier = Modifier.weight(1f))
                    Text(stat.value.value(context))
                }
            }
            // onSave receives the edited text, not the name and notes arguments.
            Button(onClick = { onSave(nameText, notesText) }, enabled = saveEnabled, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                Text(stringResource(R.string.markups_edit_save))
            }
            // The delete button is shown only when a delete callback is given.
            onDelete?.let { delete ->
                OutlinedButton(onClick = delete, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) { Text(stringResource(R.string.delete)) }
            }
            TextButton(onClick = onCancel, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.cancel)) }
        }
    }
}
