/*
 * Stores MarkupPermissions in a database string column. getDBValue writes each permission's name
 * into a JSON array string, and getModelValue parses that array back through
 * MarkupPermissions.fromJsonArray.
 */
package com.galrotra.galrotra.markups.permissions

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.galrotra.common.migration.MarkupPermissions
import com.raizlabs.android.dbflow.converter.TypeConverter

class MarkupPermissionsConverter : TypeConverter<String?, MarkupPermissions?>() {
    override fun getDBValue(model: MarkupPermissions?): String? {
        // A null model or a null or empty list is stored as null, not "[]", so an empty set reads
        // back as null.
        return if (model?.permissions.isNullOrEmpty()) {
            null
        } else {
            // Null entries are skipped, so [A, null, B] is stored as ["A","B"].
            with(JsonArray()) {
                model?.permissions
                    ?.filterNotNull()
                    ?.forEach { permission ->
                        add(permission.name)
                    }

                toString()
            }
        }
    }

    override fun getModelValue(data: String?): MarkupPermissions? {
        return if (data == null) {
            null
        } else {
            JsonParser.parseString(data).asJsonArray.let { MarkupPermissions.fromJsonArray(it) }
        }
    }
}
