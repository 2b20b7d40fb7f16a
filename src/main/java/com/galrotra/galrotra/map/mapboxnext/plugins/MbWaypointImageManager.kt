/*
 * Draws the waypoint highlight and cluster marker bitmaps, adds the wind images supplied by the
 * wind layer, and registers all of them by name in the map's current style. loadImages does the
 * whole job on the main dispatcher. Each bitmap helper sizes a bitmap from dimension resources and
 * stretches a drawable across it. If the map has no style yet, nothing is registered and only an
 * error is logged.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.appcompat.content.res.AppCompatResources
import com.galrotra.core.log.Log
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.galrotra.map.mapboxnext.plugins.layers.MbWaypointWindLayer
import com.galrotra.waypoints.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * manager for various waypoint images
 */
class MbWaypointImageManager constructor(
    mapView: ONXMapboxView,
    private val mainDispatcher: CoroutineDispatcher,
    private val waypointWindLayer: MbWaypointWindLayer,
) {
    private val mapbox = mapView.mapboxMap
    private val context = mapView.context

    /**
     * Creates and loads icons into the mapbox style
     */
    suspend fun loadImages() {
        withContext(mainDispatcher) {
            val images = mutableListOf<Pair<String, Bitmap>>()

            // The first value of each pair is the name the bitmap is registered under in the
            // style.
            val baseWaypointImages = listOf<Pair<String, Bitmap>>(
                Pair("waypoint_highlight", createWaypointHighlightBitmap(context)),
                Pair("ic_waypoint_cluster.xml", createWaypointClusteringBitmap()),
            )
            val windImages = waypointWindLayer.getWaypointWindImages(context)
            images.addAll(baseWaypointImages)
            images.addAll(windImages)

            // The images are built before the style is checked, so they are discarded when no
            // style is present.
            mapbox.style?.let { style ->
                images.forEach { image ->
                    style.addImage(image.first, image.second)
                }
            } ?: Log.e("MbImagePlugin::loadImages failed to get style")
        }
    }

    private fun createWaypointHighlightBitmap(context: Context): Bitmap {
        val resources = context.resources
        val barMarkerWidth = resources.getDimensionPixelSize(R.dimen.waypoint_highlight_width)
        val barMarkerHeight = resources.getDimensionPixelSize(R.dimen.waypoint_highlight_height)
        // ARGB_8888 keeps an alpha channel, so the parts the drawable does not cover stay
        // transparent.
        val barMarkerBitmap = Bitmap.createBitmap(barMarkerWidth, barMarkerHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(barMarkerBitmap)
        // If the drawable cannot be loaded, the blank transparent bitmap is still returned and
        // registered.
        AppCompatResources.getDrawable(context, R.drawable.ic_waypoint_highlight)?.apply {
            // Bounds span the whole canvas, so the drawable is scaled to the dimension size,
            // whatever its own size is.
            setBounds(0, 0, canvas.width, canvas.height)
            // Filtering smooths the drawable when it is scaled to a size other than its own.
            isFilterBitmap = true
        }?.draw(canvas)
        return barMarkerBitmap
    }

    private fun createWaypointClusteringBitmap(): Bitmap {
        val resources = context.resources
        val barMarkerWidth = resources.getDimensionPixelSize(R.dimen.waypoint_cluster_width)
        val barMarkerHeight = resources.getDimensionPixelSize(R.dimen.waypoint_cluster_height)
        val barMarkerBitmap = Bitmap.createBitmap(barMarkerWidth, barMarkerHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(barMarkerBitmap)
        // The drawable comes from com.galrotra.galrotra.R, while the dimens come from the waypoints
        // R.
        AppCompatResources.getDrawable(context, com.galrotra.galrotra.R.drawable.ic_waypoint_cluster_marker)?.apply {
            setBounds(0, 0, canvas.width, canvas.height)
            isFilterBitmap = true
        }?.draw(canvas)
        return barMarkerBitmap
    }
}
