/*
 * Opens the system document picker and passes the chosen file to the activity's
 * BottomNavigationViewModel to import as GPX.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.actions.importGPX

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomnavigation.BottomNavigationViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.MyContentEntry

/** The GPX import button: the system's document picker, then the chosen file's routes imported by the activity's [BottomNavigationViewModel]. */
class ImportButtonEntry : MyContentEntry {
    @Composable
    override fun Content() {
        // The cast makes the view model the activity's own instance, the same one
        // ImportProgressEntry watches; a null host or one of another type throws.
        val activity = LocalActivity.current as ComponentActivity
        val navigation: BottomNavigationViewModel = viewModel(activity)
        // A cancelled pick gives null and does nothing. The stream is handed over as a lambda, so
        // the view model decides when to open it.
        val picker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { file ->
            if (file != null) navigation.importGpx { activity.contentResolver.openInputStream(file) }
        }
        // Any MIME type can be picked, so the file's type is not checked here.
        TextButton(onClick = { picker.launch(arrayOf("*/*")) }) { Text(stringResource(R.string.my_content_import_gpx)) }
    }
}
