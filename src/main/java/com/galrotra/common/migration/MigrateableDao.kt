package com.galrotra.common.migration

/** A DAO whose rows of type [T] move from a DBFlow table to its Room table [migratedTableName]. */
interface MigrateableDao<T> {
    val migratedTableName: String

    /** Whether Room holds what DBFlow holds. */
    suspend fun checkForSuccess(): Boolean

    val fetchFromDBFlow: suspend () -> List<T>

    val insertToRoom: suspend (T) -> Long
}
