/*
 * Hosts the regulations detail screen, where state from a Hilt-provided view model selects a
 * loading spinner, the loaded screen or an error view. It also keeps the shared toolbar in sync by
 * sending an enter action whenever the loaded waterbody name changes and an exit action when this
 * destination leaves composition.
 */
package com.galrotra.fish.ui.common

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.galrotra.fish.ui.R
import com.galrotra.fish.ui.RegulationsDetailScreen
import com.galrotra.fish.ui.viewmodel.RegulationsDetailViewModel
import com.galrotra.fish.ui.viewmodel.ToolbarViewModel
import com.galrotra.ui.customviews.ONXProgressCircle

@Composable
fun AnimatedContentScope.RegulationsDetailDestination(backStackEntry: NavBackStackEntry) {
    val viewModel: RegulationsDetailViewModel = hiltViewModel()

    val state by viewModel.state.collectAsState()
    val toolbarUpdater = LocalToolbarUpdater.current
    // Captured once on first composition, before the enter action can change the toolbar, so the
    // exit action can fall back to the title shown before this screen.
    val currentTitle = remember { toolbarUpdater?.state?.value?.title }

    val loadedState = state as? RegulationsDetailViewModel.State.Loaded
    // rememberUpdatedState lets the onDispose lambda, created only once, read the latest name
    // rather than the first one; the name stays null until the state is Loaded.
    val currentWaterbodyName = rememberUpdatedState(loadedState?.waterbodyName)

    // Restarts whenever the name changes: if the state goes from Loading to Loaded, enter is sent
    // twice, first with null, then with the name.
    LaunchedEffect(currentWaterbodyName.value) {
        toolbarUpdater?.onAction(ToolbarViewModel.Action.EnterRegulationsDetail(currentWaterbodyName.value))
    }

    // Keyed on Unit, so it registers once and the exit action fires only on leaving composition.
    DisposableEffect(Unit) {
        onDispose {
            // When exiting, use the latest name we tracked, or the title from before we entered.
            toolbarUpdater?.onAction(ToolbarViewModel.Action.ExitRegulationsDetail(currentWaterbodyName.value ?: currentTitle))
        }
    }

    when (val s = state) {
        is RegulationsDetailViewModel.State.Loaded -> {
            RegulationsDetailScreen(state = s)
        }
        RegulationsDetailViewModel.State.Loading -> {
            Box(
                modifier = Modifier.fillMaxWidth().padding(top = 100.dp),
                contentAlignment = Alignment.Center
            ) {
                ONXProgressCircle()
            }
        }
        RegulationsDetailViewModel.State.Error -> {
            UnchartedWaters(
                UnchartedWatersSpec(
                    title = stringResource(R.string.fish_error_title),
                    subtitle = stringResource(R.string.fish_error_message)
                )
            )
        }
    }
}
