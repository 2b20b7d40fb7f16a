/*
 * Models a feature query response parsed by Gson: a list of results, each naming its layer,
 * display field, value and attribute map, plus an optional geometry. Both classes compare and hash
 * by value over every field, so responses with equal contents are equal.
 */
package com.galrotra.galrotra.featurequery

import com.google.gson.annotations.SerializedName
import com.galrotra.geometry.ONXGeometry

/**
 * results has no public accessor and defaults to an empty list when the constructor is called
 * without arguments.
 */
class FeatureQueryResponse(
    @SerializedName("results")
    private var results: List<FeatureQueryResponseResult> = listOf()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeatureQueryResponse) return false

        // List equality compares element by element in order and delegates to
        // FeatureQueryResponseResult.equals.
        if (results != other.results) return false

        return true
    }

    override fun hashCode(): Int {
        return results.hashCode()
    }

    override fun toString(): String {
        return "FeatureQueryResponse(results=$results)"
    }

    /**
     * geometry carries no SerializedName, so Gson matches it by its field name. It may be null,
     * and two results with null geometry still compare equal on that field.
     */
    class FeatureQueryResponseResult(
        @SerializedName("layerId") var layerId: Int,
        @SerializedName("layerName") var layerName: String,
        @SerializedName("displayFieldName") var displayFieldName: String,
        @SerializedName("value") val value: String,
        @SerializedName("attributes") var attributes: Map<String, String>,
        var geometry: ONXGeometry?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FeatureQueryResponseResult) return false

            if (layerId != other.layerId) return false
            if (layerName != other.layerName) return false
            if (displayFieldName != other.displayFieldName) return false
            if (value != other.value) return false
            if (attributes != other.attributes) return false
            if (geometry != other.geometry) return false

            return true
        }

        override fun hashCode(): Int {
            var result = layerId.hashCode()
            result = 31 * result + layerName.hashCode()
            result = 31 * result + displayFieldName.hashCode()
            result = 31 * result + value.hashCode()
            result = 31 * result + attributes.hashCode()
            result = 31 * result + (geometry?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "FeatureQueryResponseResult(layerId=$layerId, layerName=$layerName, displayFieldName=$displayFieldName, value=$value, attributes=$attributes, geometry=$geometry)"
        }
    }
}
