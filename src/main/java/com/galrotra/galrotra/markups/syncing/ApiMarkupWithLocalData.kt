/*
 * Pairs an APIMarkup with a local selection flag and its GeoJSON object.
 */
package com.galrotra.galrotra.markups.syncing

import com.google.gson.JsonObject
import com.galrotra.galrotra.markups.APIMarkup

data class ApiMarkupWithLocalData(
    val apiMarkup: APIMarkup,
    val isSelected: Boolean,
    val geoJson: JsonObject
)
