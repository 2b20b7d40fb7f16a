/*
 * Stores a set of strings in one database column as a comma-joined string and splits it back into
 * a set when reading.
 */
package com.galrotra.galrotra.layers.data

import com.raizlabs.android.dbflow.converter.TypeConverter

class StringSetConverter : TypeConverter<String, Set<String>>() {
    override fun getModelValue(data: String?): Set<String> =
        if (data.isNullOrBlank()) {
            mutableSetOf()
        } else {
            data.split(",").toMutableSet()
        }

    override fun getDBValue(model: Set<String>?): String? {
        return if (model == null) {
            null
        } else {
            // Elements are joined with commas, so {"a", "b"} becomes "a,b".
            var result = ""
            model.forEach { s ->
                if (result.isEmpty()) {
                    result = s
                } else {
                    result += ",$s"
                }
            }
            result
        }
    }
}
