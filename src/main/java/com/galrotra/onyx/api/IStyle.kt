package com.galrotra.onyx.api

import android.graphics.Bitmap
import com.galrotra.onyx.LayerVisibility
import com.galrotra.onyx.api.data.LayerId
import com.galrotra.onyx.api.data.SourceId
import com.galrotra.onyx.api.data.Terrain
import com.galrotra.onyx.api.data.filter.FilterNode
import com.galrotra.onyx.api.data.filter.LayerFilterConfig
import com.galrotra.onyx.api.data.layer.LayerNode
import com.galrotra.onyx.api.data.source.SourceNode
import org.maplibre.spatialk.geojson.FeatureCollection

/**
 * Layers and sources are addressed by LayerId and SourceId. addSource and updateSourceData each
 * have two overloads: one takes raw JSON text and the other a typed value. setLayoutProperty takes
 * its value as JSON text. LocationPuck therefore wraps string values in quotes, for example
 * "\"map\"", and passes numbers bare, for example "90.0". Passing an unquoted word where a string
 * is expected would not be valid JSON for that property. addLayerBefore and addLayerAfter place a
 * layer relative to an existing id. addLayerAt places it by index in the layer stack.
 * setTerrainExaggeration defaults durationMS to 0, which requests the change with no transition
 * time.
 */
interface IStyle {

    /** Retrieve a list of all sources added to the map style. **/
    val sourceIds: List<SourceId>
    /** Retrieve a list of all layers added to the map style. **/
    val layerIds: List<LayerId>
    /** Check if a style layer representing the `id` is added to the map style.
     * @param layerId The layer `id` to check from the current style
     *
     * @return True if the layer is present, false if the layer is not present
     *
     * **/
    fun hasLayer(layerId: LayerId): Boolean
    /** Check if a `Source` `id` is currently being used as a data source in the map style
     * @param sourceId The source `id` of the source you wish to check for
     *
     * @return True if the source exists, otherwise false
     *
     * **/
    fun hasSource(sourceId: SourceId): Boolean
    /** Add a styleLayer before another layer in the order of layers
     * @param layer The style layer you wish to add to the map
     * @param beforeId The `id` of the layer you wish to place this layer before
     * **/
    fun addLayerBefore(layer: LayerNode, beforeId: LayerId)
    /** Add a styleLayer further up in the order of layers
     * @param layer The style layer you wish to add to the map
     * @param afterId The `id` of the layer you wish to place this layer after
     * **/
    fun addLayerAfter(layer: LayerNode, afterId: LayerId)
    /** Add a styleLayer to the map style
     * @param layerJson A json string representing the style layer you wish to add to the map
     * @param position The index of the layer, where to insert the new layer into the stack of layers
     * **/
    fun addLayerAt(layerJson: String, position: Int)
    /** Removes a style layer from the map style
     * @param layerId The `id` property of the style layer you wish to remove
     * **/
    fun removeLayer(layerId: LayerId)
    /** Add a raw source to the map style
     * @param id A string unique identifier for this source
     * @param sourceJson A json string representing various properties specific to this source
     * **/
    fun addSource(id: SourceId, sourceJson: String)
    /** Adds a custom data source to the map
     * @param id A unique identifier for the source being added to the style
     * @param source A `SourceNode` that represents the data source on the style
     * **/
    fun addSource(id: SourceId, source: SourceNode)
    /** Updates the data of a source.
     * @param sourceId The unique source identifier that you wish to update its data
     * @param data A `Json` String representing the various properties specific to this source
     * @param dataId A `String` that indexes a specified GeoJSON data source to make an update to.
     * **/
    fun updateSourceData(sourceId: SourceId, data: String, dataId: String = "")
    /**
     * Typed overload used by LocationPuck. It takes the same default dataId as the string
     * overload, so callers that update the whole source can omit it.
     */
    fun updateSourceData(sourceId: SourceId, data: FeatureCollection<*, *>, dataId: String = "")
    /** Remove a source from the map style
     * @param id The `id` property of the style source you wish to remove.
     * **/
    fun removeSource(id: SourceId)
    /** Get the zoom level at which a clustered feature of a GeoJSON source expands.
     * @param sourceId The source for which expansion zoom is being queried.
     * @param clusterFeature The `clustered` feature of interest, which you’d like to expand.
     * @param callback A handler that receives an `Int` indicating the zoom level of the cluster you wish to expand to.
     * **/
    fun getGeoJsonClusterExpansionZoom(sourceId: SourceId, clusterFeature: String, callback: (Int) -> Unit)
    /** Set the layout property to a specific value during a runtime.
     * @param layerId The id of the layer you wish to update its layout property.
     * @param property The layout property you wish to update for the given layer.
     * @param value The value you wish to set the layout property to.
     * **/
    fun setLayoutProperty(layerId: LayerId, property: String, value: String)

    /** Check to see if a specific image exists on the map style
     * @param id Identifier of the image to check from the style
     *
     * @return True if the image provided exists already
     *
     * **/
    fun hasImage(id: String): Boolean

    /** Add a source image to the map's style, so that this image can be used for rendering.
     * @param id Identifier of the image.
     * @param bitmap An image object.
     **/
    fun addImage(id: String, bitmap: Bitmap)

    /** Checks whether a layer is visible on the map.
     * @param layerId Identifier of the layer on the map
     *
     * @return True if the layer is visible, otherwise false
     *
     * **/
    fun isLayerVisible(layerId: LayerId): Boolean

    /** Control the visibility of a layer style on the map
     * @param layerId Identifier of the layer on the map
     * @param visibility Configuration of the visibility settings applied on runtime
     *
     **/
    fun setLayerVisibility(layerId: LayerId, visibility: LayerVisibility)

    /** Set a filter on a layer.
     * @param config Configuration of the filter to set
     **/
    fun setLayerFilter(config: LayerFilterConfig)

    /** Retrieves the configured filter expression for a layer.
     * @param layerId Identifier of the layer to retrieve filter from
     **/
    fun getLayerFilter(layerId: LayerId): FilterNode?

    /** Provide configuration to set terrain exaggeration and tile-source over the map
     * @param terrain configuration for terrain settings
     *
     **/
    fun setTerrain(terrain: Terrain)

    /** Control the strength or intensity of the terrain over the map
     * @param durationMS time taken to complete the terrain exaggeration transition
     * @param exaggeration vertical exaggeration factor applied
     **/
    fun setTerrainExaggeration(exaggeration: Float, durationMS: Float = 0f)

    /**
     * Takes no arguments, so it applies to whatever terrain is currently set on the style.
     */
    fun removeTerrain()

    /**
     * Read-only. setTerrainExaggeration can spread a change over durationMS, so during that
     * transition this value may differ from the last exaggeration requested.
     */
    val evaluatedTerrainExaggeration: Float
}
