package com.galrotra.galrotra.layers.data

import com.google.gson.annotations.SerializedName

/**
 * A layer or layer group of the user's layers with the collections it belongs to and the user's choices for it, as
 * MyLayersCollectionLayerPair.saveMyLayersCollectionLayerPairFromMap turns into one pair per collection.
 */
data class MyLayersLayerCollectionsMap(
    @SerializedName("collections") val collections: List<CollectionModel>? = null,
    @SerializedName("layer_id") val layerID: Int? = null,
    @SerializedName("layer_group_unique_code") val layerGroupUniqueCode: String? = null,
    @SerializedName("is_on") val isOn: Boolean? = null,
    @SerializedName("transparency") val transparency: Number? = null,
    @SerializedName("selected_sublayers") val selectedSublayers: List<Int>? = null,
)
