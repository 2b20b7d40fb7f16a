package com.galrotra.fish.lakefinder.showall

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.galrotra.fish.lakefinder.shared.ErrorView
import com.galrotra.fish.lakefinder.shared.lakeInfoCard
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The lake finder's "see all" screen: the title with a back button over all the lakes of one group in the map's area;
 * [onFetchPage] loads the lakes again after an error.
 */
@Composable
internal fun ShowAll(actions: ShowAllActions, state: ShowAllState, onFetchPage: () -> Unit) {
    Column(Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = actions.onBack::invoke) { ShowAllBackIcon() }
            Text(state.title, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textTitle4)
        }
        when (state) {
            is ShowAllState.Error -> ErrorView(onFetchPage)
            is ShowAllState.Loading -> LazyColumn { item { ShowAllLoadingItem() } }
            is ShowAllState.DataLoaded -> LazyColumn(Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200)) {
                state.lakes.forEach { lakeInfoCard(it, state.lockedState, actions.onLakeSelected) }
            }
        }
    }
}
