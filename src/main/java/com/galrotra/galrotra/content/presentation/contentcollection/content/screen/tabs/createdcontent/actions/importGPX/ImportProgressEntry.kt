/*
 * Shows a progress bar for the GPX import, read from the activity's BottomNavigationViewModel, the
 * one the import button starts.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.actions.importGPX

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.galrotra.bottomnavigation.BottomNavigationViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.MyContentEntry
import com.galrotra.galrotra.gpx.ImportState

/** The GPX import's progress: a bar while an import runs (its percentage while uploading), nothing once it is saved or has failed. */
class ImportProgressEntry : MyContentEntry {
    @Composable
    override fun Content() {
        val navigation: BottomNavigationViewModel = viewModel(LocalActivity.current as ComponentActivity)
        // Starts from null, so nothing shows until the flow emits, and collection pauses while the
        // lifecycle is below STARTED.
        val state by navigation.gpxImportState.collectAsStateWithLifecycle(null)
        when (val importing = state) {
            // Null, Saved and Failed draw nothing. Uploading draws a filled bar with its progress
            // taken as a percentage, e.g. 45 fills 0.45 of the width. Any other state draws a bar
            // with no set progress.
            null, is ImportState.Saved, ImportState.Failed -> Unit
            is ImportState.Uploading -> LinearProgressIndicator(progress = { importing.progress / 100f }, modifier = Modifier.fillMaxWidth())
            else -> LinearProgressIndicator(Modifier.fillMaxWidth())
        }
    }
}
