/*
 * Stand-in for the Mapbox Maps SDK v10 extension com.mapbox.maps.extension.observable.getSourceDataLoadedEventData:
 * reads a "source-data-loaded" event's data (its "id" and "loaded" fields).
 */
package com.mapbox.maps.extension.observable

import com.mapbox.bindgen.Value
import com.mapbox.maps.Event
import com.mapbox.maps.extension.observable.model.SourceDataLoadedEventData

fun Event.getSourceDataLoadedEventData(): SourceDataLoadedEventData {
    val fields = (data.contents as? Map<*, *>).orEmpty()
    return SourceDataLoadedEventData(
        id = (fields["id"] as? Value)?.contents as? String ?: "",
        loaded = (fields["loaded"] as? Value)?.contents as? Boolean,
    )
}
