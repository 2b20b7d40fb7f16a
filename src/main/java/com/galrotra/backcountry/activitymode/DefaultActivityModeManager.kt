/*
 * Implements the activity mode manager on top of the map mode provider and keeps no state of its
 * own. Reads map the provider's mode flow into activity modes, and writes convert the activity
 * mode back to a map mode.
 */
package com.galrotra.backcountry.activitymode

import com.galrotra.map.MapModeStateProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class DefaultActivityModeManager(
    private val mapModeStateProvider: MapModeStateProvider,
    private val scope: CoroutineScope,
) : ActivityModeManager {
    override val currentActivityMode: StateFlow<ActivityMode?> =
        mapModeStateProvider.currentModeFlow
            .map { mapMode ->
                mapMode?.toActivityMode()
            }
            .stateIn(
                scope = scope,
                started = SharingStarted.Eagerly,
                initialValue = mapModeStateProvider.currentModeOrNull?.toActivityMode(),
            )

    override suspend fun setActivityMode(
        mode: ActivityMode,
        origin: String,
        contentTypename: String,
        isCardFullHeight: Boolean?,
    ) {
        mapModeStateProvider.updateMode(
            mode = mode.toMapMode(),
            origin = origin,
            contentTypename = contentTypename,
            isCardFullHeight = isCardFullHeight,
        )
    }
}
