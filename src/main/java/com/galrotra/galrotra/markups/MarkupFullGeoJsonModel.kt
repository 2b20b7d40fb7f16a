package com.galrotra.galrotra.markups

import com.galrotra.galrotra.MainDatabase
import com.google.gson.JsonObject
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.QueryModel

/** A row of a query for markups' whole GeoJSON. */
@QueryModel(database = MainDatabase::class)
class MarkupFullGeoJsonModel {
    @Column var geoJson: JsonObject? = null
}
