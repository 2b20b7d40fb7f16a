/*
 * Hosts the lake finder's two screens in a Compose navigation graph. The root screen reads the
 * shared LakeFinderViewModel's state and shows loading, an error, an empty message, or the lake
 * list with group headers. Tapping a header navigates to ShowAll with that group's variant, where
 * a Hilt ShowAllViewModel supplies the group. Both screens pass lake taps to the same
 * caller-provided action, and ShowAll's back button pops the stack to the root.
 */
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
import androidx.hilt.navigation.compose.hiltViewModel
import com.galrotra.fish.lakefinder.root.LakeFinderRootActions
import com.galrotra.fish.lakefinder.root.LakeFinderState
import com.galrotra.fish.lakefinder.root.LakeFinderViewModel
import com.galrotra.fish.lakefinder.shared.ErrorView
import com.galrotra.fish.lakefinder.shared.LoadingView
import com.galrotra.fish.lakefinder.shared.OnLakeSelectedAction
import com.galrotra.fish.lakefinder.showall.ShowAll
import com.galrotra.fish.lakefinder.showall.ShowAllActions
import com.galrotra.fish.lakefinder.showall.ShowAllViewModel
import com.galrotra.fish.ui.filters.FiltersViewModel
import com.galrotra.fish.ui.shared.LakeInfo
import com.galrotra.galrotra.R

/**
 * The lake finder's screens: its root list of lakes in the map's area (with a "see all" row per lake group) and a
 * group's show-all list. A tap on a lake with a position runs [onLakeSelectedAction].
 */
@Composable
fun LakeFinderNavHost(
    navController: NavHostController,
    viewModel: LakeFinderViewModel,
    onLakeSelectedAction: OnLakeSelectedAction,
    filtersViewModel: FiltersViewModel,
) {
    // Routes are typed objects. The root is the start destination, so the graph opens on it.
    NavHost(navController = navController, startDestination = LakeFinderScreens.LakeFinderRoot) {
        composable<LakeFinderScreens.LakeFinderRoot> {
            val state by viewModel.state.collectAsStateWithLifecycle()
            LakeFinderRoot(
                state,
                LakeFinderRootActions(
                    onRetryClicked = { viewModel.onAction(LakeFinderViewModel.Action.Retry) },
                    showAllClicked = { navController.navigate(LakeFinderScreens.ShowAll(it)) },
                    onLakeSelected = onLakeSelectedAction,
                ),
            )
        }
        // typeMap tells navigation how to write the custom Variant argument into the route and
        // read it back. navigate(ShowAll(variant)) depends on it.
        composable<LakeFinderScreens.ShowAll>(typeMap = LakeFinderScreens.ShowAll.typeMap) {
            // hiltViewModel scopes this view model to the ShowAll back stack entry. Each visit
            // gets its own instance, and it is cleared when the entry is popped.
            val showAllViewModel = hiltViewModel<ShowAllViewModel>()
            val state by showAllViewModel.state.collectAsStateWithLifecycle()
            // onFetchPage sends Retry, so the error view's retry reloads this group.
            ShowAll(
                actions = ShowAllActions(onBack = { navController.popBackStack() }, onLakeSelected = onLakeSelectedAction),
                state = state,
                onFetchPage = { showAllViewModel.onAction(ShowAllViewModel.Action.Retry) },
            )
        }
    }
}

@Composable
private fun LakeFinderRoot(state: LakeFinderState, actions: LakeFinderRootActions) {
    // The flat list joins the three groups and then the other lakes. distinctBy keeps the first
    // occurrence of each id, so a lake in both the trophy and abundant walleye groups appears
    // once, at its trophy position. This also keeps the LazyColumn item keys below unique, which
    // Compose requires.
    val lakes = when (state) {
        is LakeFinderState.DataLoaded ->
            state.trophyWalleyeLakes + state.abundantWalleyeLakes + state.abundantPanfishLakes + state.otherLakes
        is LakeFinderState.FilteredDataLoaded -> state.filteredLakes
        else -> emptyList()
    }.distinctBy(LakeInfo::id)
    // Order matters: Loading and Error both produce an empty list, so they must be checked before
    // emptiness. Empty, and any loaded result with no lakes, shows the no-lakes text.
    when {
        state is LakeFinderState.Loading -> LoadingView()
        state is LakeFinderState.Error -> ErrorView(actions.onRetryClicked::invoke)
        lakes.isEmpty() -> Text(stringResource(R.string.lake_finder_no_lakes), Modifier.padding(16.dp))
        else -> LazyColumn {
            // Group headers appear only for unfiltered results, and only for groups with at least
            // one lake. Each header is keyed by the variant's string form.
            if (state is LakeFinderState.DataLoaded) {
                listOf(
                    LakeFinderScreens.ShowAll.Variant.TrophyWalleye to state.trophyWalleyeLakes,
                    LakeFinderScreens.ShowAll.Variant.AbundantWalleye to state.abundantWalleyeLakes,
                    LakeFinderScreens.ShowAll.Variant.AbundantPanfish to state.abundantPanfishLakes,
                ).filter { it.second.isNotEmpty() }.forEach { (variant, _) ->
                    item(key = variant.toString()) {
                        Text(
                            stringResource(variant.titleRes()),
                            Modifier.fillMaxWidth().clickable { actions.showAllClicked.invoke(variant) }.padding(horizontal = 16.dp, vertical = 12.dp),
                        )
                    }
                }
            }
            items(lakes, key = LakeInfo::id) { lake ->
                Text(
                    lake.name,
                    Modifier
                        .fillMaxWidth()
                        .clickable {
                            // A lake without a location ignores the tap. The bounding box is
                            // passed on as it is, even if null.
                            val location = lake.location ?: return@clickable
                            actions.onLakeSelected(lake.id, location, lake.boundingBox)
                        }
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                )
            }
        }
    }
}

/**
 * The when is an exhaustive expression, so adding a variant fails to compile until it gets a title
 * here.
 */
private fun LakeFinderScreens.ShowAll.Variant.titleRes(): Int = when (this) {
    LakeFinderScreens.ShowAll.Variant.TrophyWalleye -> R.string.lf_trophy_walleye_lakes
    LakeFinderScreens.ShowAll.Variant.AbundantWalleye -> R.string.lf_abundant_walleye_lakes
    LakeFinderScreens.ShowAll.Variant.AbundantPanfish -> R.string.lf_abundant_panfish_lakes
}
