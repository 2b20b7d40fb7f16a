/*
 * Stand-in for the Mapbox Maps SDK v10 file com.mapbox.maps.extension.style.terrain.generated.TerrainUtils: building and setting the terrain of a style (file-level functions).
 */
package com.mapbox.maps.extension.style.terrain.generated

import com.mapbox.maps.Style

fun terrain(sourceId: String, block: Terrain.() -> Unit = {}): Terrain = Terrain(sourceId).apply(block)

fun Style.setTerrain(terrain: Terrain) {
    this.terrain = terrain
}

fun Style.removeTerrain() {
    terrain = null
}

/** The style's terrain for [sourceId]; a new, unset one when the style has none for it. */
fun Style.getTerrain(sourceId: String): Terrain = terrain?.takeIf { it.sourceId == sourceId } ?: Terrain(sourceId)
