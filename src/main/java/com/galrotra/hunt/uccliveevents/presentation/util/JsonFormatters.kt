/*
 * Reformats text that parses as a JSON object or array with two-space indentation; blank, other or
 * malformed text is returned unchanged.
 */
package com.galrotra.hunt.uccliveevents.presentation.util

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun formatJson(jsonString: String): String {
    return try {
        if (jsonString.isNotBlank()) {
            when {
                // The prefix check uses trimmed text, but the parser gets the original string.
                jsonString.trim().startsWith("{") -> JSONObject(jsonString).toString(2)
                jsonString.trim().startsWith("[") -> JSONArray(jsonString).toString(2)
                else -> jsonString
            }
        } else {
            jsonString
        }
    } catch (e: JSONException) {
        jsonString
    }
}
