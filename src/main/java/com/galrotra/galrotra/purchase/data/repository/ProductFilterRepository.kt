package com.galrotra.galrotra.purchase.data.repository

import com.galrotra.galrotra.data.dao.room.UserFilterDaoRoom
import com.galrotra.galrotra.data.tables.room.UserFilterEntity
import com.galrotra.supergraph.type.MembershipLevel
import com.galrotra.supergraph.type.MembershipTerm

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ProductFilterRepository(private val userFilterDao: UserFilterDaoRoom) {
    /**
     * Fetches the current user's filter settings as a Flow.
     * @param userId The current user's UUID.
     * @return A Flow emitting the user's filter preferences.
     */
    fun getUserFilter(userId: String): Flow<UserFilterEntity?> =
        userFilterDao.getUserProductFilter(userId).map { it }

    /**
     * Saves or updates the user's filter settings in the database.
     * @param userId The current user's UUID.
     * @param termFilter The selected subscription terms.
     * @param levelFilter The selected subscription levels.
     * @param isDirectPurchase Whether direct purchases are included.
     */
    suspend fun saveUserFilter(
        userId: String,
        termFilter: List<MembershipTerm>,
        levelFilter: List<MembershipLevel>,
        isDirectPurchase: Boolean,
    ) {
        // Each list is stored as one dash-joined string in list order; raw values "A" and "B"
        // become "A-B".
        val formattedLevelFilter = levelFilter.joinToString(separator = "-") { it.rawValue }
        val formattedTermFilter = termFilter.joinToString(separator = "-") { it.rawValue }
        // The entity takes the term string before the level string, the reverse of the order they
        // are built above.
        val userFilter = UserFilterEntity(userId, formattedTermFilter, formattedLevelFilter, isDirectPurchase)
        userFilterDao.insertUserProductFilter(userFilter)
    }


    /**
     * Removes the user's filter settings from the database.
     * @param userId The current user's UUID.
     */
    suspend fun removeUserFilter(userId: String) {
        userFilterDao.clearUserProductFilters(userId)
    }
}
