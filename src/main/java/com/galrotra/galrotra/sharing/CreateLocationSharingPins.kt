/*
 * Builds the pair of pin bitmaps for location-sharing map avatars from the online and offline pin
 * drawables, with the activity as context.
 */
package com.galrotra.galrotra.sharing

import android.graphics.Bitmap
import com.galrotra.locationsharing.api.MapResources
import com.galrotra.locationsharing.api.createLocationSharingBitmaps
import com.galrotra.galrotra.R

/**
 * Does the drawing on whatever thread calls it; the pins collector calls it once on
 * Dispatchers.Default and caches the result on the component.
 */
fun createLocationSharingPins(component: SharingMainComponent): Pair<Bitmap, Bitmap> {
    return createLocationSharingBitmaps(
        component.mainActivity,
        MapResources(
            R.drawable.location_sharing_online_pin,
            R.drawable.location_sharing_offline_pin,
        ),
    )
}
