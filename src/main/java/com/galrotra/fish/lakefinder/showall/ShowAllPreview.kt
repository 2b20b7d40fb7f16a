/*
 * Previews the show-all screen in its locked state, with two identical dummy lakes and callbacks
 * that do nothing.
 */
package com.galrotra.fish.lakefinder.showall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import com.galrotra.fish.lakefinder.shared.LakeFinderDummyData
import com.galrotra.fish.lakefinder.shared.OnLakeSelectedAction
import com.galrotra.fish.ui.common.UiLockedState

@Preview
@Composable
internal fun ShowAllPreview() {
    // Both callbacks are wrapped in remember, so a recomposition of the preview keeps the same
    // instances instead of building new ones.
    val actions = ShowAllActions(
        onBack = remember {
            object : ShowAllActions.Back {
                override fun invoke() {
                    // no-op
                }
            }
        },
        onLakeSelected = remember {
            OnLakeSelectedAction { _, _, _ ->
                // no-op
            }
        },
    )
    val state = ShowAllState.DataLoaded(
        title = "Abundant Walleye Lakes",
        lockedState = UiLockedState.LOCKED,
        lakes = listOf(
            LakeFinderDummyData.lakeInfo,
            LakeFinderDummyData.lakeInfo,
        ),
    )

    // onFetchPage is a remembered empty lambda, so any page fetch that ShowAll requests does
    // nothing here.
    ShowAll(actions = actions, state = state, onFetchPage = remember {{}})
}
