package com.galrotra.galrotra.data.dao.room

import com.galrotra.galrotra.data.tables.room.UserFilterEntity
import kotlinx.coroutines.flow.Flow

/** The user_filter table of RoomMainDatabase. */
interface UserFilterDaoRoom {

    /** The user's filter, again each time it changes; null while the user has none. */
    fun getUserProductFilter(userUUID: String): Flow<UserFilterEntity?>

    /** Saves the filter, replacing the user's previous one. */
    suspend fun insertUserProductFilter(userFilter: UserFilterEntity)

    suspend fun clearUserProductFilters(userUUID: String)
}
