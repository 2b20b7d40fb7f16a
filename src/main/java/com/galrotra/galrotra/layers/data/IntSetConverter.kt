package com.galrotra.galrotra.layers.data

import com.raizlabs.android.dbflow.converter.TypeConverter

/** Stores a set of layer ids as their comma-separated text (as StringSetConverter does names); null stays null. */
class IntSetConverter : TypeConverter<String, Set<Int>>() {
    override fun getModelValue(data: String?): Set<Int>? =
        data?.split(",")?.mapNotNull { it.trim().toIntOrNull() }?.toMutableSet()

    override fun getDBValue(model: Set<Int>?): String? = model?.joinToString(",")
}
