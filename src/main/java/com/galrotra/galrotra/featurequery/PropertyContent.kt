/*
 * Groups a property's markups with the route strings it contains.
 */
package com.galrotra.galrotra.featurequery

import com.galrotra.markups.data.entity.Markup

data class PropertyContent(
    val markups: List<Markup>,
    val routes: List<String>,
)
