/*
 * Lists the folders from the state of the activity's FolderCollectionViewModel, in the order of
 * state.collections, and sends taps and new folders back to it as FolderUiEvents. A tapped row
 * sends FolderClicked, which the fragment's event collector carries out. The local newName drives
 * the create dialog: null hides it, a string is the text being typed, and Save sends AddNewFolder
 * with the trimmed name.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.MyContentEntry

/**
 * The user's folders (own and shared with them), newest first, each with its item count; a tap opens the folder the
 * way the folder list does (the activity's FolderCollectionViewModel, whose events My content's fragment carries out).
 * New folder asks for a name and creates the folder.
 */
class FolderCollectionEntry : MyContentEntry {
    override val title: Int get() = R.string.folders

    @Composable
    override fun Content() {
        val folders: FolderCollectionViewModel = viewModel(LocalActivity.current as ComponentActivity)
        val state by folders.state.collectAsStateWithLifecycle()
        // Plain remember, so an open dialog and its typed text are lost on recreation.
        var newName by remember { mutableStateOf<String?>(null) }
        Column {
            Text(stringResource(R.string.folders), Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
            // An empty string opens the dialog with a blank field.
            TextButton(onClick = { newName = "" }) { Text(stringResource(R.string.my_content_new_folder)) }
            // The empty message shows below the New folder button, which stays available.
            if (state.collections.isEmpty()) {
                Text(stringResource(R.string.my_content_no_folders), Modifier.padding(16.dp))
            }
            state.collections.forEach { folder ->
                Column(
                    Modifier
                        .fillMaxWidth()
                        .clickable { folders.onUiEvent(FolderUiEvent.FolderClicked(folder.listItem.uuid)) }
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                ) {
                    Text(folder.listItem.name)
                    // The folder's entity count picks the plural form and is also the number
                    // shown, e.g. 1 picks the singular form.
                    Text(pluralStringResource(R.plurals.my_content_folder_items, folder.listItem.entities.size, folder.listItem.entities.size))
                }
            }
        }
        // Save clears newName before sending, so the dialog closes at once; the name is only
        // trimmed, e.g. "  Hikes " is sent as "Hikes".
        newName?.let { name ->
            AlertDialog(
                onDismissRequest = { newName = null },
                title = { Text(stringResource(R.string.my_content_new_folder)) },
                text = { TextField(value = name, onValueChange = { newName = it }) },
                confirmButton = {
                    TextButton(onClick = {
                        newName = null
                        folders.onUiEvent(FolderUiEvent.AddNewFolder(name.trim()))
                    }) { Text(stringResource(R.string.folder_detail_save)) }
                },
                dismissButton = { TextButton(onClick = { newName = null }) { Text(stringResource(R.string.cancel)) } },
            )
        }
    }
}
