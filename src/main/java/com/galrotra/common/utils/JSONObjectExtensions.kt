package com.galrotra.common.utils

import org.json.JSONObject

/** The string at [name], or null when the key is missing or holds JSON null. */
fun JSONObject.getStringOrNull(name: String): String? = if (has(name) && !isNull(name)) getString(name) else null
