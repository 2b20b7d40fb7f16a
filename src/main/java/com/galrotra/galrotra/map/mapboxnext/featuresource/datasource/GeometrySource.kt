package com.galrotra.galrotra.map.mapboxnext.featuresource.datasource

import com.galrotra.galrotra.map.mapboxnext.featuresource.GeometryStrategy

/** Reads a markup's geometry by its uuid, in the form [strategy] names. */
interface GeometrySource<T> {
    operator fun invoke(markupUUID: String): T
    fun strategy(): GeometryStrategy
}
