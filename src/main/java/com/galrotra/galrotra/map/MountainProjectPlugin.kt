package com.galrotra.galrotra.map

import com.galrotra.backcountry.mountainproject.ui.state.ClimbCardOrigin
import com.galrotra.backcountry.mountainproject.ui.state.MountainProjectParams
import com.galrotra.backcountry.mountainproject.util.ClimbMapFeatureType
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.OnxMap
import com.galrotra.map.plugins.MapPlugin

/** The map's Mountain Project climb layers: the selected climb feature, and climb features found on the map. */
interface MountainProjectPlugin : MapPlugin {
    fun clearSelectedFeature()

    /** The climb feature nearest the tap at ([tapX], [tapY]), null when none is near. */
    suspend fun queryClosestClimbFeature(tapX: Float, tapY: Float): MountainProjectParams?

    /** The climb feature drawn for the Mountain Project node [mpId], null when the map has none. */
    suspend fun getClimbFeatureFromMapNode(mpId: String): MountainProjectParams?

    suspend fun queryClimbFeatureById(mpId: String, origin: ClimbCardOrigin): MountainProjectParams?

    /** Shows and selects the climb feature [mpId] of [type] near [refLatLon], the map offset by [mapOffsetY]. */
    suspend fun ensureVisibleAndSelected(type: ClimbMapFeatureType, mpId: Long, refLatLon: ONXPoint, mapOffsetY: Float)
}

/** The map's Mountain Project plugin; null when the map has none. */
fun OnxMap.getMountainProjectPlugin(): MountainProjectPlugin? =
    runCatching { getMapPlugin(MountainProjectPlugin::class) }.getOrNull()
