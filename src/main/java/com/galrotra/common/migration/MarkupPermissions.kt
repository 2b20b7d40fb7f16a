package com.galrotra.common.migration

import com.google.gson.JsonArray

/** What other users may do with a shared markup in the legacy model. */
enum class MarkupPermission {
    COPY,
}

/** The permissions of a legacy markup, stored as a JSON array of their names. */
data class MarkupPermissions(val permissions: List<MarkupPermission> = emptyList()) {
    companion object {
        /** Reads an array of permission names; names that are not a known permission are skipped. */
        fun fromJsonArray(array: JsonArray): MarkupPermissions = MarkupPermissions(
            array.mapNotNull { element ->
                element.takeIf { it.isJsonPrimitive }?.asString
                    ?.let { name -> MarkupPermission.entries.firstOrNull { it.name == name } }
            }
        )
    }
}
