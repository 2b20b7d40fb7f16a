/*
 * Holds the dependencies and a dash pattern for drawing offline map bounds with Mapbox. It takes
 * part in style loading as an OnStyleLoaded handler, but no shown code in this class reads its
 * fields.
 */
package com.galrotra.galrotra.car.v2.mapbox.handlers

import com.galrotra.data.offline.OfflineMapRepository
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.car.v2.debug.AADebugTags
import com.galrotra.galrotra.car.v2.debug.getDebugTag
import com.galrotra.galrotra.car.v2.mapbox.mapfolds.AAFoldManager
import com.galrotra.galrotra.navigation.routing.repositories.v2.NavigationRepositoryV2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

internal class OfflineBoundsHandler(
    private val mainDispatcher: CoroutineDispatcher,
    private val scope: CoroutineScope,
    private val foldManager: AAFoldManager,
    private val offlineMapRepository: OfflineMapRepository,
    private val navigationRepositoryV2: NavigationRepositoryV2,
    private val userRepository: UserRepository,
) : OnStyleLoaded {

    private val debugTag = AADebugTags.OFFLINE_BOUNDS_HANDLER.getDebugTag()

    companion object {
        // Mapbox line-dasharray gives lengths in multiples of the line width. With [2.0, 1.0],
        // each dash is two widths long and each gap is one width.
        val DASH_ARRAY = listOf(2.0, 1.0)
    }
}
