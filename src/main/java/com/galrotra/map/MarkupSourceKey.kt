/*
 * Pairs a random UUID with a mutable feature collection that newFeaturesToRender compares against,
 * and keeps a process-wide registry holding one key per markup type string.
 */
package com.galrotra.map

import androidx.collection.ScatterMap
import androidx.collection.mutableScatterMapOf
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import java.util.UUID

data class MarkupSourceKey(val id: UUID, var featureCollection: FeatureCollection) {

    /**
     * Uses list equality on the features, so the same features in a different order count as new;
     * a fresh key starts empty, so any non-empty input returns true.
     */
    fun newFeaturesToRender(incomingFeatures: List<Feature>): Boolean {
        return featureCollection.features() != incomingFeatures
    }

    companion object {
        private val _sourceKeyMap = mutableScatterMapOf<String, MarkupSourceKey>()
        val sourceKeyMap: ScatterMap<String, MarkupSourceKey>
            get() = _sourceKeyMap
        val allSourceKeys: Collection<MarkupSourceKey>
            get() = sourceKeyMap.asMap().values

        // create a unique source key
        fun create() = MarkupSourceKey(
            id = UUID.randomUUID(),
            featureCollection = FeatureCollection.fromFeatures(listOf()),
        )

        // reuse the key registered for the markup type, or register a new one
        fun getKeyForMarkupType(type: String): MarkupSourceKey = synchronized(_sourceKeyMap) {
            // Locking makes the check-and-insert one step, so concurrent callers asking for one
            // type get the same key; create() on its own never registers anything.
            _sourceKeyMap.getOrPut(type) { create() }
        }
    }

    /**
     * String form of the UUID, used as this key's identifier.
     */
    val key
        get() = id.toString()
}
