package com.galrotra.fish.lakefinder

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.galrotra.fish.lakefinder.root.LakeFinderState
import com.galrotra.fish.lakefinder.root.LakeFinderViewModel
import com.galrotra.fish.lakefinder.shared.ErrorView
import com.galrotra.fish.lakefinder.shared.LoadingView
import com.galrotra.fish.lakefinder.shared.OnLakeSelectedAction
import com.galrotra.fish.ui.filters.FiltersViewModel
import com.galrotra.fish.ui.shared.LakeInfo
import com.galrotra.galrotra.R

/**
 * The lake finder's screens: its root list of lakes in the map's area. A tap on a lake with a
 * position runs [onLakeSelectedAction].
 */
@Composable
fun LakeFinderNavHost(
    navController: NavHostController,
    viewModel: LakeFinderViewModel,
    onLakeSelectedAction: OnLakeSelectedAction,
    filtersViewModel: FiltersViewModel,
) {
    NavHost(navController = navController, startDestination = LakeFinderScreens.LakeFinderRoot) {
        composable<LakeFinderScreens.LakeFinderRoot> {
            val state by viewModel.state.collectAsStateWithLifecycle()
            LakeFinderRoot(state, onLakeSelectedAction) { viewModel.onAction(LakeFinderViewModel.Action.Retry) }
        }
    }
}

@Composable
private fun LakeFinderRoot(state: LakeFinderState, onLakeSelectedAction: OnLakeSelectedAction, onRetry: () -> Unit) {
    val lakes = when (state) {
        is LakeFinderState.DataLoaded ->
            state.trophyWalleyeLakes + state.abundantWalleyeLakes + state.abundantPanfishLakes + state.otherLakes
        is LakeFinderState.FilteredDataLoaded -> state.filteredLakes
        else -> emptyList()
    }.distinctBy(LakeInfo::id)
    when {
        state is LakeFinderState.Loading -> LoadingView()
        state is LakeFinderState.Error -> ErrorView(onRetry)
        lakes.isEmpty() -> Text(stringResource(R.string.lake_finder_no_lakes), Modifier.padding(16.dp))
        else -> LazyColumn {
            items(lakes, key = LakeInfo::id) { lake ->
                Text(
                    lake.name,
                    Modifier
                        .fillMaxWidth()
                        .clickable {
                            val location = lake.location ?: return@clickable
                            val boundingBox = lake.boundingBox ?: return@clickable
                            onLakeSelectedAction(lake.id, location, boundingBox)
                        }
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                )
            }
        }
    }
}
