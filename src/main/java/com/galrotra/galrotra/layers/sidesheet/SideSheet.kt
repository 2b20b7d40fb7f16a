package com.galrotra.galrotra.layers.sidesheet

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The map's side sheet: the layers the user toggled lately ([SideSheetViewModel]), each with its switch; the close
 * button leaves the sheet as back does.
 */
@Composable
internal fun SideSheet(viewModel: SideSheetViewModel = hiltViewModel()) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Column(modifier = Modifier.fillMaxSize().background(YellowstoneTheme.colors.backgroundPrimary)) {
        Row(modifier = Modifier.fillMaxWidth().padding(YellowstoneTheme.spacing.spacing100), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.side_sheet_recent_layers_title),
                modifier = Modifier.weight(1F),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textTitle5,
            )
            IconButton(onClick = { backDispatcher?.onBackPressed() }, content = sideSheetCloseIcon)
        }
        LazyColumn {
            items(state.recentItemDisplays) { item ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { viewModel.onRecentSelected(item) }
                        .padding(YellowstoneTheme.spacing.spacing100),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(text = item.recentLayerName, modifier = Modifier.weight(1F), color = YellowstoneTheme.colors.textPrimary)
                    Switch(checked = item.selected, onCheckedChange = { viewModel.onRecentSelected(item) })
                }
            }
        }
    }
}
