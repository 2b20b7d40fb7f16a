package com.galrotra.map

import com.galrotra.geometry.ScreenPoint

/**
 * Told of a single tap on the map, at its screen position; called off the main thread.
 */
interface OnMapTapListener {
    suspend fun onTap(screenPosition: ScreenPoint)
}
