/*
 * Reads a Gson element as a string, giving null for JSON null instead of calling asString.
 */
package com.galrotra.common.utils

import com.google.gson.JsonElement

inline val JsonElement.asStringOrNull get() = if (isJsonNull) null else asString
