package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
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
 */
class FolderCollectionEntry : MyContentEntry {
    override val title: Int get() = R.string.folders

    @Composable
    override fun Content() {
        val folders: FolderCollectionViewModel = viewModel(LocalActivity.current as ComponentActivity)
        val state by folders.state.collectAsStateWithLifecycle()
        Column {
            Text(stringResource(R.string.folders), Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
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
                    Text(pluralStringResource(R.plurals.my_content_folder_items, folder.listItem.entities.size, folder.listItem.entities.size))
                }
            }
        }
    }
}
