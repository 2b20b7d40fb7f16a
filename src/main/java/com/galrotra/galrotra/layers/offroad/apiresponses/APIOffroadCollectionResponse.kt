package com.galrotra.galrotra.layers.offroad.apiresponses

import com.galrotra.galrotra.utils.constants.CollectionType
import com.google.gson.annotations.SerializedName
import java.util.Date

/** An offroad layer collection of the layer API's JSON, as CollectionModel.fromOffroadApiResponse copies it. */
class APIOffroadCollectionResponse {
    @SerializedName("unique_code")
    val uniqueCode = ""

    @SerializedName("type")
    val type = CollectionType.STATE

    @SerializedName("name")
    val name: String? = null

    @SerializedName("icon")
    val iconUrl: String? = null

    @SerializedName("description")
    val description: String? = null

    @SerializedName("layers")
    val layers: List<APILayerGroupResponse> = emptyList()

    @SerializedName("created_at")
    val created: Date? = null

    @SerializedName("updated_at")
    val updated: Date? = null
}
