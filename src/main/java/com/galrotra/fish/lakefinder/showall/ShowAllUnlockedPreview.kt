/*
 * Previews the show-all screen in its unlocked state, with two identical dummy lakes and callbacks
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
internal fun ShowAllUnlockedPreview() {
    // Each callback is wrapped in remember, so recomposing the preview reuses the same objects
    // rather than creating fresh ones.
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
    // Only lockedState differs from ShowAllPreview, so comparing the two previews shows exactly
    // what unlocking changes.
    val state = ShowAllState.DataLoaded(
        title = "Abundant Walleye Lakes",
        lockedState = UiLockedState.UNLOCKED,
        lakes = listOf(
            LakeFinderDummyData.lakeInfo,
            LakeFinderDummyData.lakeInfo,
        ),
    )

    // onFetchPage is a remembered empty lambda, so page requests from ShowAll load nothing.
    ShowAll(actions = actions, state = state, onFetchPage = remember {{}})
}
