package com.galrotra.usercreatedcontent.data.localdata.db.route

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

/**
 * Manages route table operations.
 * Use [upsertRoute] to add/edit a route.
 */
@Dao
interface RouteDao {
    /**
     * Get all routes that are saved to local database and not deleted, as a Flow.
     */
    @Transaction
    @Query(
        """SELECT `RouteDetails`.*,`UserCreatedContentItem`.*, `ContentItem`.* FROM 
                RouteDetails INNER JOIN 
                          UserCreatedContentItem on UserCreatedContentItem.ulid = RouteDetails.contentItemId INNER JOIN
                          ContentItem on ContentItem.ulid = UserCreatedContentItem.ulid  WHERE ContentItem.isDeleted is 0 """
    )
    /**
     * The Flow emits again whenever the queried tables change. The inner joins drop routes that
     * lack a matching UserCreatedContentItem or ContentItem row.
     */
    fun getAllContentItemWithRoutes(): Flow<List<ContentItemWithRoute>>

    /**
     * ContentItem is not joined here, so routes marked deleted still count. GROUP BY returns each
     * author id once, and null ids are left out.
     */
    @Query(
        """SELECT `UserCreatedContentItem`.sharedUserId FROM 
                RouteDetails INNER JOIN 
                          UserCreatedContentItem ON UserCreatedContentItem.ulid = RouteDetails.contentItemId WHERE sharedUserId IS NOT NULL GROUP BY sharedUserId"""
    )
    suspend fun getListOfDistinctShareAuthorIds():List<String>

    /**
     * Get a route that is saved to local database.
     */
    @Transaction
    @Query(
        """SELECT `RouteDetails`.*,`UserCreatedContentItem`.*, `ContentItem`.* FROM 
                RouteDetails INNER JOIN 
                          UserCreatedContentItem on UserCreatedContentItem.ulid = RouteDetails.contentItemId INNER JOIN
                          ContentItem on ContentItem.ulid = UserCreatedContentItem.ulid  WHERE ContentItem.isDeleted is 0 AND ContentItem.ulid = :contentItemId """
    )
    /**
     * Rows marked deleted are filtered out, the same as in the list query.
     */
    suspend fun getContentItemWithRoute (contentItemId: String): ContentItemWithRoute?

    /**
     * Get route geometry by ulid.
     */
    @Transaction
    @Query(
        """SELECT geometry FROM RouteDetails INNER JOIN 
                          UserCreatedContentItem on UserCreatedContentItem.ulid = RouteDetails.contentItemId WHERE contentItemId = :ulid"""
    )
    /**
     * There is no isDeleted filter here, so a deleted route's geometry can still be read.
     */
    suspend fun getRouteGeometryObject(ulid: String): String?

    /**
     * Get a route that is saved to local database, as a Flow.
     */
    @Transaction
    @Query(
        """SELECT `RouteDetails`.*,`UserCreatedContentItem`.*, `ContentItem`.* FROM 
                RouteDetails INNER JOIN 
                          UserCreatedContentItem on UserCreatedContentItem.ulid = RouteDetails.contentItemId INNER JOIN
                          ContentItem on ContentItem.ulid = UserCreatedContentItem.ulid  WHERE ContentItem.isDeleted is 0 AND ContentItem.ulid = :contentItemId """
    )
    /**
     * Uses the same filter as getContentItemWithRoute, but the Flow emits again when the joined
     * tables change.
     */
    fun getContentItemWithRouteAsFlow (contentItemId: String): Flow<ContentItemWithRoute?>

    /**
     * Inserts or update a route describing the line geometry with metadata.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertRoute(route: RouteEntity)

    /**
     * Inserts or update routes describing the line geometry with metadata.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertRoutes(routes: List<RouteEntity>)
    /**
     * Returns the number of rows whose visibility was updated.
     */
    @Query("UPDATE RouteEntity SET isVisible = :isVisible WHERE contentItemId IN (:ulids)")
    suspend fun updateRoutesVisibility(ulids: List<String>, isVisible: Boolean): Int
}
