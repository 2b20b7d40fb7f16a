/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.maps.extension.observable.model.SourceDataLoadedEventData:
 * the data of a "source-data-loaded" event: the source's id and whether it is loaded.
 */
package com.mapbox.maps.extension.observable.model

data class SourceDataLoadedEventData(val id: String, val loaded: Boolean?)
