/*
 * Gson fills this class from a layer-group JSON object, using the key named in each
 * @SerializedName. The class has a no-argument constructor, so any key missing from the JSON keeps
 * its initializer value, such as an empty layers list or the SHOW_ALL type.
 */
package com.galrotra.galrotra.layers.offroad.apiresponses

import com.google.gson.annotations.SerializedName
import com.galrotra.map.utils.LayerGroupType

class APILayerGroupResponse {
  @SerializedName("description")
  val description: String? = null

  @SerializedName("show_by_default")
  val isShowByDefault = false

  @SerializedName("name")
  val name: String? = null

  @SerializedName("preview_url")
  val previewUrl: String? = null

  @SerializedName("thumbnail_url")
  val thumbnailUrl: String? = null

  @SerializedName("unique_code")
  val uniqueCode = ""

  @SerializedName("thumbnail_url_list")
  val thumbnailUrlList: List<String> = emptyList()

  /**
   * Stays at -1.0 when the JSON has no transparency key.
   */
  @SerializedName("transparency")
  val defaultTransparency: Double = -1.0

  @SerializedName("layers")
  val layers: List<APILayerResponse> = emptyList()

  @SerializedName("type")
  val layerGroupType: LayerGroupType = LayerGroupType.SHOW_ALL

  @SerializedName("is_user_controllable")
  val isUserControllable: Boolean = true
}
