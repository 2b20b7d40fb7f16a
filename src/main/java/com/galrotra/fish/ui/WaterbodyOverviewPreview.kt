/*
 * Shows the overview screen filled with dummy state, for previewing without real data.
 */
package com.galrotra.fish.ui

import androidx.compose.runtime.Composable

@Composable
fun WaterbodyOverviewPreview() {
    val dummyState = FishOverviewDummyData.createDummyOverviewState()
    // The empty onAction drops every user action.
    WaterbodyOverviewScreen(
        state = dummyState,
        onAction = {}
    )
}
