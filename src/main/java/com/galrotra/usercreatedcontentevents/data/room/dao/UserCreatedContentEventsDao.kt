package com.galrotra.usercreatedcontentevents.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galrotra.usercreatedcontentevents.data.room.entities.UserCreatedContentEventEntity
import kotlinx.coroutines.flow.Flow

/**
 * Data Access Object (DAO) for managing user-created content events
 * in the "user_created_content_events" table.
 */
@Dao
interface UserCreatedContentEventsDao {
    /**
     * Inserts a new content event into the database.
     * If an event with the same key already exists, it will be replaced.
     *
     * @param event The [UserCreatedContentEventEntity] to insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEvent(event: UserCreatedContentEventEntity)

    /**
     * Retrieves user-created content events from the database for a specific entity.
     *
     * @param entityId The unique identifier of the entity for which to fetch events.
     * @return A [Flow] of [UserCreatedContentEventEntity] objects. The Flow will emit
     * a new list of events whenever the underlying data for the given entityId changes.
     */
    @Query("SELECT * FROM user_created_content_events WHERE output_id = :entityId ORDER BY command_created_at ASC")
    fun fetchEventsByEntityId(entityId: String): Flow<List<UserCreatedContentEventEntity>>
}
