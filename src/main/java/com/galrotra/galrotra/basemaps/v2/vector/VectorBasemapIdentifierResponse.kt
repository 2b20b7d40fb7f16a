package com.galrotra.galrotra.basemaps.v2.vector

/**
 * The server's vector basemap identifiers: for each basemap layer info name, the id of its vector
 * basemap layer (the pairs the vector basemap layer identifier table keeps).
 */
data class VectorBasemapIdentifierResponse(val identifiers: Map<String, String>)
