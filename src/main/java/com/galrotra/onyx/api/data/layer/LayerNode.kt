/*
 * Immutable description of one style layer; null fields and empty property maps mean unset, and
 * the serializer leaves them out of the JSON.
 */
package com.galrotra.onyx.api.data.layer

import com.galrotra.onyx.api.data.expression.Expression
import com.galrotra.onyx.api.data.filter.FilterNode

data class LayerNode(
    val id: String,
    val type: LayerType,
    val source: String?,
    val sourceLayer: String?,
    val minZoom: Int?,
    val maxZoom: Int?,
    val filter: FilterNode?,
    val layout: Map<String, Expression>,
    val paint: Map<String, Expression>,
    val effect: Map<String, Expression>,
)
