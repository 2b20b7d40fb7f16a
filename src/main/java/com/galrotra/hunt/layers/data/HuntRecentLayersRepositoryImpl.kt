/*
 * Stores a most-recent-first list of recently used layers in a single string preference, with each
 * layer kept as URL-safe Base64 of its JSON and entries joined by commas. Reads turn the
 * preference flow back into layers and drop entries that fail JSON decoding. Adding takes one
 * snapshot of the current list, moves the layer to the front, caps the list at ten and writes it
 * back. Removing a layer collection or group walks its whole tree and removes each id.
 */
package com.galrotra.hunt.layers.data

import com.galrotra.common.data.local.PreferencesDataSource
import com.galrotra.core.log.Log
import com.galrotra.hunt.layers.domain.UICollectionChild
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import org.cloudinary.json.JSONException

@OptIn(ExperimentalEncodingApi::class)
internal class HuntRecentLayersRepositoryImpl(
    val preferencesDataSource: com.galrotra.common.data.local.PreferencesDataSource,
) : HuntRecentLayersRepository {

    override fun getAllRecentLayerIds() : Flow<List<HuntRecentLayer>> {
        return preferencesDataSource.fetchStringPreference(LMS_RECENT_LAYERS_PREF)
            .map {
                (it?.split(",") ?: emptyList())
                    .mapNotNull { encodedLayer ->
                        decodeRecentLayer(encodedLayer)
                    }
            }
    }

    override suspend fun addRecentLayer(recentLayer: HuntRecentLayer) {
        val maxNumberOfRecentIds = 10 // there should never be more than 10 recent layers, both on a list or set.
        // Only the current snapshot is read, not later emissions; filtering out the same id moves
        // a re-added layer to the front instead of duplicating it.
        val allExistingLayerIds = getAllRecentLayerIds().firstOrNull()?.filterNot{ it.id == recentLayer.id }

        var updatedRecents = mutableListOf(encodeRecentLayer(recentLayer))

        // With 10 or more others left, only the first 9 are kept, so 12 others give 9 plus the new
        // one, 10 in all; with 4 others all are kept, giving 5.
        if (allExistingLayerIds.isNullOrEmpty() == false && allExistingLayerIds.count() >= maxNumberOfRecentIds) {
            val allExistingEncoded = allExistingLayerIds.subList(0, maxNumberOfRecentIds -1 ).map{encodeRecentLayer(it)}
            updatedRecents.addAll(allExistingEncoded)

        } else if (allExistingLayerIds.isNullOrEmpty() == false ) {
            val allExistingEncoded = allExistingLayerIds.map{encodeRecentLayer(it)}
            updatedRecents.addAll(allExistingEncoded)
        }
        val recentLayersString = updatedRecents.joinToString(",")

        preferencesDataSource.editStringPreference(LMS_RECENT_LAYERS_PREF, recentLayersString)
    }

    suspend fun removeRecentLayer(layerId: String) {
        val recentsList = getAllRecentLayerIds().firstOrNull() ?: return

        val updatedRecentsString = recentsList.filterNot { it.id == layerId }
            .map { encodeRecentLayer(it) }
            .joinToString(separator = ",")

        preferencesDataSource.editStringPreference(LMS_RECENT_LAYERS_PREF, updatedRecentsString)
    }

    override suspend fun removeStateLayers(child: UICollectionChild) {
        removeChildren(child)
    }

    /**
     * Post-order: descendants are removed before the node's own id, and each removal is a separate
     * read and write of the preference.
     */
    suspend fun removeChildren(child: UICollectionChild) {
        when (child) {
            is UICollectionChild.Layer -> Unit
            is UICollectionChild.LayerCollection -> child.children.forEach { removeChildren(it) }
            is UICollectionChild.LayerGroup -> child.children.forEach { removeChildren(it) }
        }

        removeRecentLayer(child.id)
    }

    fun encodeRecentLayer(layer: HuntRecentLayer): String? {
        try {
            // The Base64 alphabet contains no comma, so encoded entries cannot clash with the list
            // separator.
            val json = Json.encodeToString(layer).encodeToByteArray()
            return Base64.UrlSafe.encode(json)
        } catch (e: SerializationException) {
            Log.e("could not encode HuntRecentLayers", e)
            return null
        }
    }

    fun decodeRecentLayer(encoded: String): HuntRecentLayer? {
        val data = Base64.UrlSafe.decode(encoded).decodeToString()

        try {

            return Json.decodeFromString<HuntRecentLayer>(data)
        } catch (e: SerializationException) {
            Log.e("could not decode JSON string", e)
        } catch (e: kotlin.IllegalArgumentException) {
            Log.e("could not decode JSON string", e)
        } catch (e: JSONException) {
            Log.e("could not decode JSON string", e)
        }
        return null
    }

    companion object {
        private const val LMS_RECENT_LAYERS_PREF = "LMS_RECENT_LAYERS_PREF"
    }
}
