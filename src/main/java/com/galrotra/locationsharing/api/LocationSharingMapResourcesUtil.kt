/*
 * Renders the online and offline drawable resources of a `MapResources` into two bitmaps of the
 * same pin size. Both sizes are read from dimension resources, and each drawable is stretched to
 * fill its bitmap.
 */
package com.galrotra.locationsharing.api

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.appcompat.content.res.AppCompatResources

/**
 * Returns the online bitmap first and the offline one second.
 */
fun createLocationSharingBitmaps(context: Context, mapResources: MapResources): Pair<Bitmap, Bitmap> {
    val resources = context.resources
    val onlineBitmap = Bitmap.createBitmap(
        resources.getDimensionPixelSize(R.dimen.location_sharing_pin_width),
        resources.getDimensionPixelSize(R.dimen.location_sharing_pin_height),
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(onlineBitmap)
    // If the drawable cannot be resolved, nothing is drawn and the bitmap stays blank.
    AppCompatResources.getDrawable(context, mapResources.onlineResource)?.let { drawable ->
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.isFilterBitmap = true
        drawable.draw(canvas)
    }
    val offlineBitmap = Bitmap.createBitmap(
        resources.getDimensionPixelSize(R.dimen.location_sharing_pin_width),
        resources.getDimensionPixelSize(R.dimen.location_sharing_pin_height),
        Bitmap.Config.ARGB_8888
    )
    val canvas2 = Canvas(offlineBitmap)
    AppCompatResources.getDrawable(context, mapResources.offlineResource)?.let { drawable ->
        drawable.setBounds(0, 0, canvas2.width, canvas2.height)
        drawable.isFilterBitmap = true
        drawable.draw(canvas2)
    }
    return Pair<Bitmap, Bitmap>(onlineBitmap, offlineBitmap)
}
