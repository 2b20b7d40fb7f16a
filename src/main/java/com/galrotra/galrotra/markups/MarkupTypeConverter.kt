/*
 * Stores a MarkupType as its ordinal, so reordering the enum's entries changes what existing rows
 * mean.
 */
package com.galrotra.galrotra.markups

import com.galrotra.common.migration.MarkupType
import com.raizlabs.android.dbflow.converter.TypeConverter

/** Stores a [MarkupType] by its ordinal. */
class MarkupTypeConverter : TypeConverter<Int, MarkupType>() {
    override fun getDBValue(model: MarkupType?): Int? = model?.ordinal

    /**
     * A stored number outside the entries gives null instead of throwing.
     */
    override fun getModelValue(data: Int?): MarkupType? = data?.let { MarkupType.entries.getOrNull(it) }
}
