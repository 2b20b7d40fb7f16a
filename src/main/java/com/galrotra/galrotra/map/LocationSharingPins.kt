/*
 * Builds the two location-sharing map pin bitmaps by passing the main component's activity and the
 * online and offline pin drawables, in that order, to the shared bitmap factory.
 */
package com.galrotra.galrotra.map

import android.graphics.Bitmap

import com.galrotra.locationsharing.api.createLocationSharingBitmaps
import com.galrotra.locationsharing.api.MapResources
import com.galrotra.galrotra.R

class LocationSharingPins(
    private val mainComponent: MapMainComponent
) {
    fun pins(): Pair<Bitmap, Bitmap> =
        createLocationSharingBitmaps(
            mainComponent.mainActivity,
            MapResources(R.drawable.location_sharing_online_pin, R.drawable.location_sharing_offline_pin)
        )
}
