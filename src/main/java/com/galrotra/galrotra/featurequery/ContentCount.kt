package com.galrotra.galrotra.featurequery

/** How many of the member's markups and routes lie inside the queried property; none without one. */
fun contentCount(propertyInfo: PropertyInfo?): Int = propertyInfo?.content?.let { it.markups.size + it.routes.size } ?: 0
