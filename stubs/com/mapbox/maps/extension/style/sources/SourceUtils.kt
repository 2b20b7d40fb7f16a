/*
 * Stand-in for the Mapbox Maps SDK v10 file com.mapbox.maps.extension.style.sources.SourceUtils: adding and finding sources of a style (file-level extension functions).
 */
package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.Style

fun Style.addSource(source: Source) = addStyleSource(source)

fun Style.getSource(sourceId: String): Source? = getStyleSource(sourceId)

inline fun <reified T : Source> Style.getSourceAs(sourceId: String): T? = getSource(sourceId) as? T
