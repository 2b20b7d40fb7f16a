package com.galrotra.onyx.api.data.source

/** A style source as the native style reads it ([toJson]); null fields are left out. */
sealed class SourceNode(val type: SourceType) {

    data class Vector(
        val tiles: List<String> = emptyList(),
        val minZoom: Int? = null,
        val maxZoom: Int? = null,
        val scheme: TileScheme? = null,
        val volatile: Boolean? = null,
        val bounds: List<Double>? = null,
        val promoteId: String? = null,
    ) : SourceNode(SourceType.VECTOR)

    data class Raster(
        val tiles: List<String> = emptyList(),
        val minZoom: Int? = null,
        val maxZoom: Int? = null,
        val tileSize: Int? = null,
        val scheme: TileScheme? = null,
        val volatile: Boolean? = null,
        val bounds: List<Double>? = null,
    ) : SourceNode(SourceType.RASTER)

    data class RasterDem(
        val tiles: List<String> = emptyList(),
        val minZoom: Int? = null,
        val maxZoom: Int? = null,
        val tileSize: Int? = null,
        val encoding: DemEncoding = DemEncoding.MAPBOX,
        val scheme: TileScheme? = null,
        val volatile: Boolean? = null,
        val bounds: List<Double>? = null,
    ) : SourceNode(SourceType.RASTER_DEM)

    /** [data] is GeoJSON text. */
    data class GeoJson(
        val data: String? = null,
        val minZoom: Int? = null,
        val maxZoom: Int? = null,
        val buffer: Int? = null,
        val promoteId: String? = null,
        val cluster: Boolean? = null,
        val clusterRadius: Int? = null,
        val clusterMaxZoom: Int? = null,
    ) : SourceNode(SourceType.GEOJSON)
}

/** Style-spec source type; [jsonValue] is the style-spec string. */
enum class SourceType(val jsonValue: String) {
    VECTOR("vector"),
    RASTER("raster"),
    RASTER_DEM("raster-dem"),
    GEOJSON("geojson"),
}

/** Tile coordinate scheme of a tiled source. */
enum class TileScheme(val jsonValue: String) {
    XYZ("xyz"),
    TMS("tms"),
}

/** How a raster-dem source encodes elevations. */
enum class DemEncoding(val jsonValue: String) {
    MAPBOX("mapbox"),
    TERRARIUM("terrarium"),
}
