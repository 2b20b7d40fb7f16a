package com.galrotra.markups.data.entity.extensions

import com.galrotra.common.migration.MarkupType
import com.galrotra.map.MarkupSourceKey
import com.galrotra.map.components.markups.MapMarkup
import com.galrotra.markups.data.entity.Markup

/** The type name the map groups markups by: one map source per type. */
fun MarkupType.toMapMarkupType(): String = name

/** The map source that holds the features of this type's markups. */
fun MarkupType.getSourceKey(): MarkupSourceKey = MarkupSourceKey.getKeyForMarkupType(toMapMarkupType())

/** The markup as the map's markups component knows it: id, type and whether it is shown. */
fun Markup.toMapMarkup(): MapMarkup = MapMarkup(uuid, type.toMapMarkupType(), isSelected)
