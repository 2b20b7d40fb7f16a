/*
 * Loads the layer service's stylesheet once and works out which of its style layers are visible
 * for the current user state. The first collector to find no stylesheet triggers a load under a
 * mutex. The load tries the remote copy, writing it to the cache when it arrives, and otherwise
 * reads the cached copy. It parses the text into sources keyed by name and layers sorted by draw
 * order, then stores the result in a state flow. Visible layers come from combining that state
 * with LMSRepository's user state. Incremental changes diff each visible list against the one
 * before it, per collector.
 */
package galrotra.layermanagementservice.api.repository

import galrotra.layermanagementservice.api.data.Filter
import galrotra.layermanagementservice.api.data.StylesheetIncrementalChange
import galrotra.layermanagementservice.api.data.StylesheetLayer
import galrotra.layermanagementservice.api.data.StylesheetSource
import galrotra.layermanagementservice.api.data.VisibleStyleLayerWithSource
import galrotra.layermanagementservice.api.network.LmsRemoteDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject
import timber.log.Timber

/**
 * The layer service's stylesheet and which of its layers show: a style layer shows while one of the
 * user layers it belongs to is shown (on, accessible, and in an active layer group when it has any).
 */
class StylesheetRepository(
    private val remote: LmsRemoteDataSource,
    private val cache: LmsCache,
    private val lmsRepository: LMSRepository,
) {
    /**
     * Sources are keyed by name so each layer's source string can be resolved. Layers are held in
     * ascending draw order, which every derived list keeps.
     */
    private class Stylesheet(val sources: Map<String, StylesheetSource>, val layers: List<StylesheetLayer>)

    /**
     * Stays null until a load succeeds and is never cleared here, so later collectors reuse the
     * parsed sheet without fetching again.
     */
    private val stylesheet = MutableStateFlow<Stylesheet?>(null)
    /**
     * Serialises load, so collectors that start together fetch only once.
     */
    private val mutex = Mutex()

    /**
     * A collector that starts while the sheet is missing runs load. If load finds neither a remote
     * nor a cached copy, that collector waits with no emission until another collector's load sets
     * the value.
     */
    private val stylesheetFlow: Flow<Stylesheet> =
        stylesheet.onStart { if (stylesheet.value == null) load() }.filterNotNull()

    /** Every style layer id, bottom to top. */
    val stylesheetLayerIdsByDrawOrder: Flow<List<String>>
        get() = stylesheetFlow.map { sheet -> sheet.layers.map { it.stylesheetLayerId } }.distinctUntilChanged()

    /** What to add, update and remove on the map each time the shown layers change. */
    val incrementalStylesheetChanges: Flow<StylesheetIncrementalChange>
        get() = getVisibleStylesheet().toIncrementalChanges()

    /** Same as [incrementalStylesheetChanges], for the layers of basemap-tagged user layers only. */
    val incrementalBasemapStylesheetChanges: Flow<StylesheetIncrementalChange>
        get() = visibleStylesheet(basemapsOnly = true).toIncrementalChanges()

    fun getVisibleStylesheet(): Flow<List<VisibleStyleLayerWithSource>> = visibleStylesheet(basemapsOnly = false)

    fun getFiltersForUserLayerIds(userLayerIds: List<String>): Flow<List<Filter>> =
        lmsRepository.userState.map { state -> state.filters.filter { it.userLayerId in userLayerIds } }.distinctUntilChanged()

    /** Emits each time the served filters or the subscription they depend on change after the first load. */
    fun getFiltersRequireRefresh(): Flow<Unit> =
        lmsRepository.userState.map { it.filters to it.subscription }.distinctUntilChanged().drop(1).map { }

    /**
     * A user layer counts as shown when it is on, accessible and enabled, passes the group check
     * and, for basemapsOnly, carries a basemap tag. The output is recomputed whenever the sheet or
     * the user state changes, and is only emitted when the list differs.
     */
    private fun visibleStylesheet(basemapsOnly: Boolean): Flow<List<VisibleStyleLayerWithSource>> =
        combine(stylesheetFlow, lmsRepository.userState) { sheet, user ->
            val activeTags = user.tags.filter { it.isActive }.map { it.tagId }.toSet()
            // Example: group tags g1 (inactive) and g2 (active) pass because one group is active;
            // a layer with no layer_group tags passes the group check outright.
            val shownLayerIds = user.userLayers.filter { layer ->
                val groups = layer.tags.filter { it.type == LAYER_GROUP }
                layer.layerOn && layer.hasAccess && layer.enabled &&
                    (groups.isEmpty() || groups.any { it.tagId in activeTags }) &&
                    (!basemapsOnly || layer.tags.any { it.type == BASEMAP })
            }.map { it.userLayerId }.toSet()
            // Order follows sheet.layers, so the result is bottom to top. A layer with null
            // onUserLayerIds is never visible. A missing or unknown source name gives a null
            // source.
            sheet.layers
                .filter { layer -> layer.onUserLayerIds.orEmpty().any { it in shownLayerIds } }
                .map { VisibleStyleLayerWithSource(it, it.source?.let(sheet.sources::get)) }
        }.distinctUntilChanged()

    /**
     * The shown map lives inside the flow builder, so each collector starts empty and its first
     * emission adds every visible layer. Example: shown {a, b}, now {b', c} with b' unequal to b
     * gives added [c], updated [b'], removed [a]. addedSources holds only the sources of newly
     * added layers, deduplicated within one emission.
     */
    private fun Flow<List<VisibleStyleLayerWithSource>>.toIncrementalChanges(): Flow<StylesheetIncrementalChange> = flow {
        var shown = emptyMap<String, StylesheetLayer>()
        collect { visible ->
            val now = visible.associate { it.layer.stylesheetLayerId to it.layer }
            val added = visible.filter { it.layer.stylesheetLayerId !in shown }
            emit(
                StylesheetIncrementalChange(
                    addedSources = added.mapNotNull { it.source }.toSet(),
                    addedLayers = added.map { it.layer },
                    updatedLayers = now.values.filter { layer -> shown[layer.stylesheetLayerId].let { it != null && it != layer } },
                    removedLayers = shown.values.filter { it.stylesheetLayerId !in now },
                )
            )
            // The next diff is taken against this emission's layers.
            shown = now
        }
    }

    private suspend fun load() = mutex.withLock {
        // A collector that waited on the lock while another loaded returns here without fetching
        // again.
        if (stylesheet.value != null) return@withLock
        // Any failure inside runCatching, including the cache write, is logged and the cached text
        // is used instead. With no cached text the load ends and the value stays null.
        val served = runCatching { remote.fetchStylesheet().also { cache.write(STYLESHEET_FILE, it) } }
            .onFailure { Timber.w(it, "LMS stylesheet not fetched, using the cached copy") }
            .getOrNull() ?: cache.read(STYLESHEET_FILE) ?: return@withLock
        // Text that is not valid JSON makes the JSONObject constructor throw out of load into the
        // collecting coroutine, and the value stays null.
        stylesheet.value = parse(JSONObject(served))
    }

    private fun parse(json: JSONObject): Stylesheet {
        val sources = json.optJSONArray("sources").objects().map {
            StylesheetSource(
                name = it.getString("name"),
                type = it.getString("type"),
                minZoom = it.optDoubleOrNull("minzoom"),
                maxZoom = it.optDoubleOrNull("maxzoom"),
                tiles = it.optJSONArray("tiles")?.strings(),
                url = it.optNullableString("url"),
                tileSize = it.optDoubleOrNull("tileSize")?.toInt(),
                promoteId = it.optNullableString("promoteId"),
                data = it.optJSONObject("data"),
                encoding = it.optNullableString("encoding"),
            )
        }
        // A layer without draw_order takes its array index. Example: x with draw_order 5 at index
        // 0 and y with none at index 1 sort as y (1) then x (5). sortedBy is stable, so equal
        // orders keep array order.
        val layers = json.optJSONArray("layers").objects().mapIndexed { index, it ->
            StylesheetLayer(
                stylesheetLayerId = it.getString("id"),
                type = it.getString("type"),
                drawOrder = it.optInt("draw_order", index),
                source = it.optNullableString("source"),
                sourceLayer = it.optNullableString("source-layer"),
                minZoom = it.optDoubleOrNull("minzoom"),
                maxZoom = it.optDoubleOrNull("maxzoom"),
                layout = it.optJSONObject("layout"),
                paint = it.optJSONObject("paint"),
                filter = it.optJSONArray("filter"),
                userLayerFilterId = it.optNullableString("user_layer_filter_id"),
                availableOffline = it.optBoolean("available_offline"),
                onUserLayerIds = it.optJSONArray("on_user_layer_ids")?.strings(),
            )
        }.sortedBy { it.drawOrder }
        // With duplicate source names, associateBy keeps the last one.
        return Stylesheet(sources.associateBy { it.name }, layers)
    }

    /**
     * Returns null for a missing key, a JSON null, or a value optDouble cannot read as a number
     * (it returns NaN). Example: "abc" gives null, and a tileSize of 512.0 becomes 512 after
     * toInt.
     */
    private fun JSONObject.optDoubleOrNull(key: String): Double? =
        if (has(key) && !isNull(key)) optDouble(key).takeUnless { it.isNaN() } else null

    /**
     * The tag type strings are matched against tag.type in visibleStylesheet; the file name is the
     * cache key for the raw stylesheet text.
     */
    companion object {
        private const val STYLESHEET_FILE = "stylesheet.json"
        private const val LAYER_GROUP = "layer_group"
        private const val BASEMAP = "basemap"
    }
}
