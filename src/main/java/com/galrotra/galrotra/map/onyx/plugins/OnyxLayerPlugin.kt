/*
 * Shows or hides map style layers for layer collection pairs by matching each model's stylesheet
 * layer id as a prefix of the style's layer ids. loadLayers runs every pair that has a collection
 * on the default dispatcher, then invokes its callback on the main dispatcher. The add/update and
 * remove paths launch in the view's scope. They read and write the style on mainDispatcher and do
 * the matching on defaultDispatcher, except removal, which runs entirely on main. While lmsClient
 * reports the phase 2 plugin, no layers are touched. Pairs whose group code is a
 * basemap-controlled code, bare or prefixed with "international_", are skipped.
 */
package com.galrotra.galrotra.map.onyx.plugins

import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.map.onyx.plugins.OnyxLayerFilterProvider
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import com.galrotra.galrotra.map.LegacyLayerPlugin
import com.galrotra.galrotra.map.getOffroadPlugin
import com.galrotra.galrotra.variantconfig.VariantConfigContract
import com.galrotra.onyx.LayerVisibility
import com.galrotra.onyx.api.OnyxMap
import com.galrotra.onyx.api.data.LayerId
import com.galrotra.onyx.api.data.filter.LayerFilterConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import galrotra.layermanagementservice.api.LmsClient

/**
 * Plugin that toggles visibility of stylesheet layers in the galrotra style
 * based on the my layers collection.
 *
 * @property mapView map view containing the map style we are modifying
 * @property lmsClient client telling whether the phase 2 plugin is used instead
 * @property filterProvider method of getting filter to apply to each map layer if needed
 * @property mainDispatcher dispatcher for interactions with map style or map view lifecycle
 * @property defaultDispatcher dispatcher to use for any other work
 */
@Deprecated("")
class OnyxLayerPlugin(
    private val mapView: OnxOnyxView,
    private val lmsClient: LmsClient,
    private val filterProvider: OnyxLayerFilterProvider,
    private val mainDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
) : LegacyLayerPlugin {
    /**
     * Calls mapView.getMap() on every access rather than holding a reference.
     */
    private val map: OnyxMap
        get() = mapView.getMap()

    override fun loadLayers(callback: (() -> Unit)?) {
        // With phase 2 active, no layers are touched, but the callback is still invoked at once on
        // the calling thread.
        if (lmsClient.isUsePhase2Plugin) {
            callback?.invoke()
        } else {
            mapView.viewScope.launch(defaultDispatcher) {
                val layerPairs = MyLayersCollectionLayerPair.myLayersCollectionLayerPairs
                    .filter {
                        // Pairs without a collection are left out of the initial load.
                        it.collection != null
                    }
                for (layerPair in layerPairs) {
                    // addOrUpdateLayersFrom only schedules work behind style readiness and a new
                    // launch, so the loop can finish before any visibility has actually changed.
                    addOrUpdateLayersFrom(layerPair)
                }
                withContext(mainDispatcher) {
                    callback?.invoke()
                }
            }
        }
    }

    override fun addOrUpdateLayersFrom(layers: MyLayersCollectionLayerPair) {
        // The phase 2 check runs inside the readiness callback, so it reflects the flag when
        // styles become ready, not at call time.
        mapView.getMapLifecycle().doWhenStylesReady {
            if (lmsClient.isUsePhase2Plugin) {
                return@doWhenStylesReady
            }
            mapView.viewScope.launch {
                doAddOrUpdateLayersFrom(layers)
            }
        }
    }

    override fun removeLayersFrom(layers: MyLayersCollectionLayerPair) {
        if (lmsClient.isUsePhase2Plugin) {
            return
        }
        mapView.viewScope.launch {
            doRemoveLayersFrom(layers)
        }
    }

    private suspend fun doAddOrUpdateLayersFrom(layersPair: MyLayersCollectionLayerPair) {
        withContext(defaultDispatcher) {
            // For example, code value "trails" matches group codes "trails" and
            // "international_trails", and the whole pair is then left alone.
            val isBasemapLayerGroup =
                VariantConfigContract
                    .getConfig()
                    .getBasemapControlledLayerGroupUniqueCodes().any { code ->
                        code.value == layersPair.layerGroupUniqueCode ||
                            "international_${code.value}" == layersPair.layerGroupUniqueCode
                    }

            if (isBasemapLayerGroup) {
                return@withContext
            }

            // The style's layer ids are read on the main dispatcher, and that snapshot is then
            // matched off the main thread.
            val styleLayerIds = withContext(mainDispatcher) {
                map.style.layerIds.map { it.value }
            }

            val layersToUpdate = buildList {
                layersPair.allLayers
                    .forEach { model ->
                        model.stylesheetLayerId?.let { stylesheetLayerId ->
                            if (stylesheetLayerId.isNullOrEmpty()) {
                                return@let
                            }

                            val visibility =
                                when (layersPair.shouldDisplayLayer(model)) {
                                    true -> LayerVisibility.VISIBLE
                                    false -> LayerVisibility.NONE
                                }

                            // The match is a plain prefix: "roads" matches "roads" and
                            // "roads-label" but also "roadside".
                            val styleLayerIdsToUpdate =
                                styleLayerIds.filter { it.startsWith(stylesheetLayerId) }

                            // If several models match the same style layer, it appears once per
                            // model, and the last entry applied wins.
                            styleLayerIdsToUpdate.forEach { layerId ->
                                add(layerId to visibility)
                            }
                        }
                    }
            }

            withContext(mainDispatcher) {
                layersToUpdate.forEach { (layerId, visibility) ->
                    map.style.setLayerVisibility(LayerId(layerId), visibility)

                    // If the layer is an offroad trail layer, set offroad trail colors.
                    mapView.getOffroadPlugin().maybeSetOffroadTrailColors(layerId)

                    // The filter is read after the visibility change. When the provider returns
                    // null, the layer keeps its current filter.
                    val filter = map.style.getLayerFilter(LayerId(layerId))
                    val newFilter = filterProvider.filterForLayer(layerId, filter)
                    if (newFilter != null) {
                        val config = LayerFilterConfig(LayerId(layerId), newFilter, null)
                        map.style.setLayerFilter(config)
                    }
                }
            }
        }
    }

    private suspend fun doRemoveLayersFrom(layersPair: MyLayersCollectionLayerPair) {
        // The basemap check, the id lookup and the hiding all run on the main dispatcher here.
        withContext(mainDispatcher) {
            val isBasemapLayerGroup =
                VariantConfigContract
                    .getConfig()
                    .getBasemapControlledLayerGroupUniqueCodes().any { code ->
                        code.value == layersPair.layerGroupUniqueCode ||
                            "international_${code.value}" == layersPair.layerGroupUniqueCode
                    }

            if (isBasemapLayerGroup) {
                return@withContext
            }

            val styleLayerIds = map.style.layerIds.map { it.value }
            val layerIdsToHide = buildList {
                layersPair.allLayers
                    .forEach { model ->
                        model.stylesheetLayerId?.let { stylesheetLayerId ->
                            if (stylesheetLayerId.isNullOrEmpty()) {
                                return@let
                            }
                            val styleLayerIdsToUpdate =
                                styleLayerIds.filter { it.startsWith(stylesheetLayerId) }
                            // Removal ignores shouldDisplayLayer: every matched layer is hidden.
                            addAll(styleLayerIdsToUpdate)
                        }
                    }
            }

            // Only visibility is changed. Filters and offroad colors set during add/update are
            // left as they were.
            layerIdsToHide.forEach { layerId ->
                map.style.setLayerVisibility(LayerId(layerId), LayerVisibility.NONE)
            }
        }
    }
}
