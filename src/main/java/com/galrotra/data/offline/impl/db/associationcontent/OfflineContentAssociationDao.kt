/*
 * Stores and reads the links between content items and users (each with an offline map id and
 * optional content type), and the saved-query ids tied to each content id. Writes are Room
 * upserts. Reads come either as one-shot suspend calls or as Flows that run the query again
 * whenever their table changes.
 */
package com.galrotra.data.offline.impl.db.associationcontent

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface OfflineContentAssociationDao {

    /**
     * Inserts the row, or updates it in place when its key already exists.
     */
    @Upsert
    suspend fun upsertAssociation(entity: OfflineContentAssociationDatabaseModel)

    @Upsert
    suspend fun upsertQueryAssociations(entities: List<OfflineContentQueryAssociationDatabaseModel>)

    @Query("SELECT * FROM offline_content_associations WHERE user_id = :userId")
    fun getAssociationsFlow(userId: String): Flow<List<OfflineContentAssociationDatabaseModel>>

    /**
     * Emits null while no row matches both the user and the content id.
     */
    @Query("SELECT * FROM offline_content_associations WHERE content_id = :contentId AND user_id = :userId")
    fun getAssociationFlow(userId: String, contentId: String): Flow<OfflineContentAssociationDatabaseModel?>

    @Query("SELECT * FROM offline_content_associations WHERE content_id = :contentId AND user_id = :userId")
    suspend fun getAssociation(userId: String, contentId: String): OfflineContentAssociationDatabaseModel?

    @Query("SELECT * FROM offline_content_query_associations WHERE content_id = :contentId")
    fun getQueryAssociationsFlow(contentId: String): Flow<List<OfflineContentQueryAssociationDatabaseModel>>

    /**
     * The inner join keeps only query links whose content id also has an association row for the
     * given user, so it returns an empty list when that user has no such association.
     */
    @Query("""
        SELECT ocqa.* FROM offline_content_query_associations AS ocqa
        INNER JOIN offline_content_associations AS oca ON ocqa.content_id = oca.content_id
        WHERE ocqa.content_id = :contentId AND user_id = :userId
        """
    )
    suspend fun getQueryAssociations(userId: String, contentId: String): List<OfflineContentQueryAssociationDatabaseModel>

    /**
     * Removes only the association row; the query links for that content id are left in their own
     * table.
     */
    @Query("DELETE FROM offline_content_associations WHERE content_id = :contentId AND user_id = :userId")
    suspend fun deleteAssociation(userId: String, contentId: String)

}
