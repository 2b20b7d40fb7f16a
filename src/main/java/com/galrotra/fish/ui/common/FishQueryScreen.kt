package com.galrotra.fish.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.galrotra.fish.domain.FishFeatureData
import com.galrotra.fish.domain.MapOperations

/**
 * Root screen for fish feature queries using Compose.
 * Clears the highlighted map feature when it leaves the composition.
 *
 * @param fishFeatureData The fish feature data to display
 * @param mapOperations Interface for map operations
 * @param onClose Callback to close the sheet
 */
@Composable
fun FishQueryScreen(
    fishFeatureData: FishFeatureData?,
    mapOperations: MapOperations,
    onClose: () -> Unit,
) {
    // Keyed on Unit, so this runs once per entry into composition. Leaving by any path clears the
    // map highlight.
    DisposableEffect(Unit) {
        onDispose { mapOperations.clearHighlightedFeature() }
    }

    FishQueryRootScreen(
        queryType = fishFeatureData,
        onClose = onClose,
    )
}
