package com.galrotra.search

/** How a quick-search amenity shows; [slug] names it. */
data class AmenityDisplay(val slug: String)
