package com.galrotra.markups.data.entity.creators

/** GeoJSON for areas: a Polygon with line and fill colours. */
object AreaCreator : MultiPointMarkupCreator()
