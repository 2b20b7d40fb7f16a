/*
 * Loads, on the injected IO dispatcher, the live markup links of one content collection from the
 * local DBFlow database. The first query inner-joins links to markups and keeps links with a null
 * removed_at whose markup is not flagged deleted. The second keeps route-typed links with a null
 * removed_at, without the join. Its rows are appended to the joined rows, and the combined list is
 * returned as Success.
 */
package com.galrotra.galrotra.content.temproutesolution

import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.galrotra.collections.ContentCollectionMarkupJoin
import com.galrotra.galrotra.collections.ContentCollectionMarkupJoin_Table
import com.galrotra.galrotra.markups.MarkupDatabaseModel
import com.galrotra.galrotra.markups.MarkupDatabaseModel_Table
import com.raizlabs.android.dbflow.kotlinextensions.or
import com.raizlabs.android.dbflow.sql.language.SQLite
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class TempDatabaseManager(private val ioDispatcher: CoroutineDispatcher) {
    /**
     * Never builds a failure value: an exception thrown by either query reaches the caller
     * instead.
     */
    suspend fun fetchExistingCollectionEntitiesWithRoutes(collectionUUID: String): ONXResult<List<ContentCollectionMarkupJoin>> {
        return withContext(ioDispatcher) {
            val contentCollectionUUID = collectionUUID
            val markupUUID = MarkupDatabaseModel_Table.uuid

            val existingEntities = SQLite.select()
                .from(ContentCollectionMarkupJoin::class.java)
                .innerJoin(MarkupDatabaseModel::class.java)
                .on(ContentCollectionMarkupJoin_Table.markup_uuid.eq(markupUUID))
                .where(
                    ContentCollectionMarkupJoin_Table.content_collection_uuid.eq(contentCollectionUUID),
                    ContentCollectionMarkupJoin_Table.removed_at.isNull(),
                    MarkupDatabaseModel_Table.isDeleted.eq(false)
                ).queryList()

            // Route links skip the markup join, so they are kept even when no matching markup row
            // exists or it is deleted. No deduplication follows, so a route link that passes both
            // queries is listed twice.
            val existingRouteMarkups = fetchExistingCollectionRoutes(collectionUUID)

            existingEntities.addAll(existingRouteMarkups)

            Success(existingEntities)
        }
    }

    suspend fun fetchExistingCollectionRoutes(collectionUUID: String): List<ContentCollectionMarkupJoin> {
        return withContext(ioDispatcher) {

            val markupType = ContentCollectionMarkupJoin_Table.markup_type

            // Route markup type may be stored in either upper or lower case
            SQLite.select().from(ContentCollectionMarkupJoin::class.java)
                .where(
                    ContentCollectionMarkupJoin_Table.content_collection_uuid.eq(collectionUUID),
                    markupType.eq("ROUTE").or(markupType.eq("route")),
                    ContentCollectionMarkupJoin_Table.removed_at.isNull()
                ).queryList()
        }
    }

    companion object
}
