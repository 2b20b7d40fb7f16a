/*
 * Turns lists and trees of UICollectionChild items (layers, layer groups and layer collections)
 * into the UI state objects that the map layer screens use: collection cards, region toggles,
 * layer toggles, details state and search entries. Every function is a stateless extension on one
 * object and reads each child's metadata type, isOn and hasAccess. One region rule recurs in
 * several places: items of the "other" type are kept, while "state" items are kept only when
 * switched on. The search functions flatten collections into their layers and groups, and they
 * build every entry through mapLayerToSearchableLayer.
 */
package com.galrotra.hunt.layers.ui.util

import com.galrotra.common.layers.domain.model.tag.TagMetadataType
import com.galrotra.hunt.layers.domain.UICollectionChild
import com.galrotra.hunt.layers.ui.common.layer.state.MapLayerToggleUiState
import com.galrotra.hunt.layers.ui.features.collections.ui.state.LmsMapLayerRegionUiState
import com.galrotra.hunt.layers.ui.features.details.ui.state.LmsLayerDetailsUiState
import com.galrotra.hunt.layers.ui.search.state.LayerSearchItemState
import com.galrotra.galrotra.R
import com.galrotra.galrotra.layers.v2.compose.mapcollections.CollectionItemDisplay
import com.galrotra.galrotra.layers.v2.compose.mapcollections.CollectionItemSecondaryTextDisplay
import com.galrotra.galrotra.utils.constants.CollectionType

object LmsMapLayerUiMapper {

    /**
     * Keeps every TYPE_OTHER item plus the state items that are on, then orders them in two
     * passes. For example, [other "B", state-on "Z", other "A"] becomes ["Z", "A", "B"]. A null
     * label sorts before any text.
     */
    fun List<UICollectionChild>.mapToCollectionItemDisplays(): List<CollectionItemDisplay> =
        this.filter {
            (it.metadata.type == TagMetadataType.TYPE_OTHER.type) ||
                (it.metadata.type == TagMetadataType.TYPE_STATE.type &&
                    it.isOn)
        }.sortedBy {
            it.metadata.label
        }.sortedByDescending {
            it.metadata.type == TagMetadataType.TYPE_STATE.type
        }.map {
            it.mapToCollectionItemDisplay()
        }

    /**
     * Only state items are kept, and enabled regions come first. Because the sort is stable, the
     * incoming order is preserved within the on group and within the off group.
     */
    fun List<UICollectionChild>.mapToRegionCollectionDisplays(): List<LmsMapLayerRegionUiState> =
        this.filter {
            (it.metadata.type == TagMetadataType.TYPE_STATE.type)
        }.sortedByDescending {
            it.isOn
        }.map {
            it.mapToRegionCollectionDisplay()
        }

    /**
     * Uses the same predicate as the state branch of mapToCollectionItemDisplays, so this count
     * matches the state cards shown there; an empty list gives 0.
     */
    fun List<UICollectionChild>.fetchEnabledRegionCount(): Int =
        this.filter {
            (it.metadata.type == TagMetadataType.TYPE_STATE.type) &&
                it.isOn
        }.count()

    /**
     * Elite users can search every top-level collection, while others search only the collections
     * that pass the region rule.
     */
    fun List<UICollectionChild>.mapToSearchableLayers(isElite: Boolean): List<LayerSearchItemState> =
        if (isElite) mapToEliteSearchableLayers() else mapToRegionFilteredSearchableLayers()

    /**
     * Only top-level Layer instances become toggles, because the safe cast drops groups and
     * collections. The parent fields are fixed values, and sorting is by name, with a missing
     * label mapped to "" and therefore sorted first.
     */
    fun List<UICollectionChild>.mapToLmsRootLayers(): List<MapLayerToggleUiState> =
        this.mapNotNull {
            (it as? UICollectionChild.Layer)?.let { layer ->
                MapLayerToggleUiState(
                    uniqueId = layer.id,
                    name = layer.metadata.label.orEmpty(),
                    parentName = "",
                    parentType = CollectionType.NATIONAL,
                    parentDescription = "Details",
                    layerPreviewUrl = layer.metadata.thumbnailUrl.orEmpty(),
                    isOn = layer.isOn,
                    hasAccess = layer.hasAccess,
                    layerGroupName = null,
                    uiItem = it
                )
            }
        }.sortedBy { toggleState -> toggleState.name }

    /**
     * A null receiver yields null. groupChildren is filled only for a LayerGroup with a non-null
     * collectionName; every other case gets an empty list.
     */
    fun UICollectionChild?.mapToLmsLayerDetailsUiState(
        collectionName: String?,
        collectionType: CollectionType,
        shouldUpsell: Boolean
    ): LmsLayerDetailsUiState? = this?.let { layer ->
        LmsLayerDetailsUiState(
            parentType = collectionType,
            parentDescription = layer.metadata.description.orEmpty(),
            parentPreviewUrl = layer.metadata.previewUrl.orEmpty(),
            collectionIsOn = layer.isOn,
            featureHasAccess = layer.hasAccess,
            uiItem = layer,
            groupChildren = when (layer) {
                is UICollectionChild.LayerGroup -> {
                    collectionName?.let { layer.fetchAndMapGroupChildren(it, collectionType) } ?: emptyList()
                }

                else -> emptyList()
            },
            shouldUpsell = shouldUpsell,
            layerName = layer.metadata.label
        )
    }

    /**
     * Nested collections are filtered out before sorting. Every toggle takes collectionHasAccess
     * rather than the child's own hasAccess flag.
     */
    fun UICollectionChild.LayerCollection.fetchAndMapChildrenToToggleStates(
        collectionName: String,
        collectionType: CollectionType,
        collectionHasAccess: Boolean
    ): List<MapLayerToggleUiState> = this.children.filter {
        it !is UICollectionChild.LayerCollection
    }.sortedWith { item, item1 ->
        // Groups are listed before single layers
        if (item is UICollectionChild.LayerGroup && item1 is UICollectionChild.Layer) {
            -1
        } else {
            if (item is UICollectionChild.Layer && item1 is UICollectionChild.LayerGroup) {
                1
            } else {
                // Returning 0 for two items of the same kind lets the stable sortedWith keep the
                // original order among groups and among layers.
                0
            }
        }
    }.map { child ->
        val metadata = child.metadata
        // Single layers are labelled "Details". Groups are labelled "Options & Details" and report
        // their direct child count as groupSize.
        when (child) {
            is UICollectionChild.Layer -> MapLayerToggleUiState(
                uniqueId = child.id,
                name = metadata.label.orEmpty(),
                parentName = collectionName,
                parentType = collectionType,
                parentDescription = "Details",
                layerPreviewUrl = metadata.thumbnailUrl.orEmpty(),
                isOn = child.isOn,
                hasAccess = collectionHasAccess,
                layerGroupName = null,
                uiItem = child
            )

            is UICollectionChild.LayerGroup, is UICollectionChild.LayerCollection -> MapLayerToggleUiState(
                uniqueId = child.id,
                name = metadata.label.orEmpty(),
                parentName = collectionName,
                parentType = collectionType,
                parentDescription = "Options & Details",
                layerPreviewUrl = metadata.thumbnailUrl.orEmpty(),
                isOn = child.isOn,
                hasAccess = collectionHasAccess,
                layerGroupName = null,
                groupSize = if (child is UICollectionChild.LayerGroup) child.children.size else 0,
                uiItem = child
            )
        }
    }

    /**
     * The secondary text is built from counts of direct children. For a collection with 5 children
     * of which 2 are on, the bolded text is 2 and the text after it is 5. When no child is on, the
     * bolded part is hidden.
     */
    fun UICollectionChild.mapToCollectionItemDisplay() =
        CollectionItemDisplay(
            collectionName = this.metadata.label.orEmpty(),
            secondaryText = CollectionItemSecondaryTextDisplay(
                prefixTextResId = R.string.phase2_map_layers_enabled,
                bolededText = fetchEnabledLayers(),
                showBolededText = fetchEnabledLayers() > 0,
                textAfterBoldedText = fetchTotalLayers(),
                suffixTextResId = R.string.layers_on,
            ),
            id = this.id,
            collectionType = if (metadata.type == "state") CollectionType.STATE else CollectionType.NATIONAL
        )

    /**
     * Copies the id, label and flags straight across and keeps the source child in uiChild.
     */
    fun UICollectionChild.mapToRegionCollectionDisplay() =
        LmsMapLayerRegionUiState(
            id = this.id,
            name = this.metadata.label.orEmpty(),
            isEnabled = this.isOn,
            isAvailable = this.hasAccess,
            uiChild = this
        )

    /**
     * Each top-level Layer becomes one entry with no parent, and each collection expands into its
     * children. Top-level groups fall into the else branch and add nothing.
     */
    fun List<UICollectionChild>.mapToEliteSearchableLayers(): List<LayerSearchItemState> {
        val searchable = mutableListOf<LayerSearchItemState>()
        forEach { uiItem ->
            val result = when (uiItem) {
                is UICollectionChild.Layer -> listOf(uiItem.mapLayerToSearchableLayer())
                is UICollectionChild.LayerCollection -> uiItem.mapChildrenToSearchableLayers()
                else -> emptyList()
            }
            searchable.addAll(result)
        }

        return searchable
    }

    /**
     * A top-level Layer is always included whatever its type. A collection is expanded only if it
     * is of the other type, or of the state type and switched on.
     */
    fun List<UICollectionChild>.mapToRegionFilteredSearchableLayers(): List<LayerSearchItemState> {
        val searchable = mutableListOf<LayerSearchItemState>()
        forEach { uiItem ->
            val result = when (uiItem) {
                is UICollectionChild.Layer -> listOf(uiItem.mapLayerToSearchableLayer())
                is UICollectionChild.LayerCollection -> if (uiItem.metadata.type == TagMetadataType.TYPE_OTHER.type || (uiItem.metadata.type == TagMetadataType.TYPE_STATE.type && uiItem.isOn)) {
                    uiItem.mapChildrenToSearchableLayers()
                } else {
                    emptyList()
                }

                else -> emptyList()
            }
            searchable.addAll(result)
        }

        return searchable
    }

    /**
     * For each group, its members come first, each tagged with the group's name and id, followed
     * by one entry for the group itself without those fields. For example, group "G" holding a and
     * b yields a(G), b(G), G. Nested collections contribute nothing.
     */
    fun UICollectionChild.LayerCollection.mapChildrenToSearchableLayers(): List<LayerSearchItemState> {
        val children = this.children.filter {
            it is UICollectionChild.Layer || it is UICollectionChild.LayerGroup
        }
        val searchable = mutableListOf<LayerSearchItemState>()
        children.forEach { child ->
            val result = when (child) {
                is UICollectionChild.Layer -> listOf(child.mapLayerToSearchableLayer(parentLayerCollection = this))
                is UICollectionChild.LayerGroup -> {
                    child.children.map {
                        it.mapLayerToSearchableLayer(
                            parentLayerCollection = this,
                            layerGroupName = child.metadata.label.orEmpty(),
                            layerGroupId = child.id
                        )
                    } + child.mapLayerToSearchableLayer(parentLayerCollection = this)
                }

                is UICollectionChild.LayerCollection -> emptyList()
            }
            searchable.addAll(result)
        }

        return searchable
    }

    /**
     * With the default null parent, parentId and parentName are null, which marks a top-level
     * search entry.
     */
    fun UICollectionChild.mapLayerToSearchableLayer(
        parentLayerCollection: UICollectionChild.LayerCollection? = null,
        layerGroupName: String? = null,
        layerGroupId: String? = null
    ): LayerSearchItemState = LayerSearchItemState(
        layerId = this.id,
        parentId = parentLayerCollection?.id,
        parentName = parentLayerCollection?.metadata?.label,
        layerName = this.metadata.label.orEmpty(),
        layerGroupName = layerGroupName,
        layerGroupId = layerGroupId,
        layerThumbnailUrl = this.metadata.thumbnailUrl.orEmpty()
    )

    /**
     * Counts only direct children, so grandchildren inside groups are not included; any
     * non-collection reports 0.
     */
    fun UICollectionChild.fetchTotalLayers(): Int = if (this is UICollectionChild.LayerCollection) {
        this.children.size
    } else {
        0
    }

    /**
     * Counts the direct children whose isOn is true; any non-collection reports 0.
     */
    fun UICollectionChild.fetchEnabledLayers(): Int = if (this is UICollectionChild.LayerCollection) {
        this.children.count { it.isOn }
    } else {
        0
    }

    /**
     * Every member toggle takes the group's hasAccess, label and size rather than values of its
     * own, and hasTopLevelUpsell is forced to false.
     */
    fun UICollectionChild.LayerGroup.fetchAndMapGroupChildren(
        collectionName: String,
        collectionType: CollectionType,
    ): List<MapLayerToggleUiState> = this.children.map { child ->
        MapLayerToggleUiState(
            uniqueId = child.id,
            name = child.metadata.label.orEmpty(),
            parentName = collectionName,
            parentType = collectionType,
            layerPreviewUrl = child.metadata.thumbnailUrl.orEmpty(),
            isOn = child.isOn,
            hasAccess = this.hasAccess,
            layerGroupName = this.metadata.label,
            groupSize = this.children.size,
            hasTopLevelUpsell = false,
            uiItem = child
        )
    }
}
