/*
 * Reads the user's current position from the main map view.
 */
package com.galrotra.galrotra.navigation.gotopoint.usecase

import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.galrotra.databinding.ActivityMainBinding

class GetUserLocationUseCase(private val mainBinding: ActivityMainBinding?) {
    operator fun invoke(): ONXPoint? {
        // Returns null if the binding, the map view's location or its location value is missing.
        return mainBinding?.mapView?.run {
            this.location?.location?.toONXPoint()
        }
    }
}
