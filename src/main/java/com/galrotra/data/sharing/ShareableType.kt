package com.galrotra.data.sharing

/**
 * The kind of a [ShareableContent].
 */
enum class ShareableType { COLLECTION, MARKUP, ROUTE, LAND_AREA, LOCATION }
