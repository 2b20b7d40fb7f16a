package com.galrotra.galrotra.sharing.util

/** How a map query is shared: as a link to the map at that point, or as a share wrapping the query's location. */
enum class QueryShareType { STATIC, STATIC_LOCATION }
