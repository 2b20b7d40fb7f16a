/*
 * Looks up a markup's stored geoJson text in MainDatabase by uuid and parses only its geometry
 * into a JsonObject. The database handle and the query are both created lazily on first use and
 * then reused. invoke delegates to the direct query, and strategy reports GeoJson.
 */
package com.galrotra.galrotra.map.mapboxnext.featuresource.datasource

import com.google.gson.JsonObject
import com.galrotra.galrotra.map.mapboxnext.featuresource.GeometryStrategy
import com.galrotra.galrotra.markups.GeoJsonStreamParser
import com.galrotra.galrotra.markups.MarkupDatabaseModel
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.queriable.StringQuery
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import kotlin.io.use

class GeoJsonGeometrySource : GeometrySource<JsonObject> {

    val mainDb: DatabaseWrapper by lazy {
        FlowManager.getDatabase("MainDatabase").writableDatabase
    }
    val jsonQuery: StringQuery<MarkupDatabaseModel> by lazy {
        StringQuery(
            MarkupDatabaseModel::class.java,
            "SELECT geoJson FROM MarkupModel WHERE uuid = ?"
        )
    }


    override operator fun invoke(markupUUID: String): JsonObject {
        return queryJsonGeometryByDirectQuery(markupUUID)
    }

    override fun strategy(): GeometryStrategy {
        return GeometryStrategy.GeoJson
    }

    fun queryJsonGeometryByDirectQuery(markupUUID: String): JsonObject {
        // Runs the prepared SQL with the uuid as its only bind argument, and use closes the cursor
        // after the first column of the current row is read.
        return mainDb.rawQuery(jsonQuery.query, arrayOf(markupUUID)).use { cursorWrapper ->
            cursorWrapper.moveToNext()
            cursorWrapper.getString(0)
        }.let {
            // Parsing runs after the cursor is closed, so only the raw string leaves the use
            // block.
            GeoJsonStreamParser.onlyGeometryGeoJsonStreamParser(it)
        }
    }


}
