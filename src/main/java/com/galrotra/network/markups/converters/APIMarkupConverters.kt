/*
 * Serializes an APIMarkup with the default kotlinx Json instance and wraps the text as a UTF-8
 * JSON OkHttp body, the form that the save and update endpoints take.
 */
package com.galrotra.network.markups.converters

import com.galrotra.network.markups.models.APIMarkup
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun APIMarkup.buildXGPSRequestBody(): RequestBody {
    val jsonString = Json.encodeToString(APIMarkup.serializer(), this)
    val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
    return jsonString.toRequestBody(mediaType)
}
