/*
 * Saving converts a domain record to its database model and upserts it, while reads map stored
 * rows back to records, each suspend call running inside withContext on the injected dispatcher.
 * The observe method maps the DAO stream per emission and runs that mapping on the same
 * dispatcher.
 */
package com.galrotra.core.supergraph.data.localdatasource.savedquery

import com.galrotra.core.supergraph.data.SavedQueryDatabase
import com.galrotra.core.supergraph.data.dao.SavedQueryDao
import com.galrotra.core.supergraph.data.mapper.toDatabaseModel
import com.galrotra.core.supergraph.data.mapper.toRecord
import com.galrotra.core.supergraph.domain.SavedQueryRecord
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Room-backed implementation of [SavedQueryLocalDataSource]. Wraps [SavedQueryDao] with the
 * mappers in [com.galrotra.core.supergraph.data.mapper].
 *
 * The `database` is `Provider`-wrapped so the [SavedQueryDatabase] is only obtained on
 * first DAO access.
 */
class RoomSavedQueryLocalDataSource(
    database: Provider<SavedQueryDatabase>,
    val defaultDispatcher: CoroutineDispatcher,
) : SavedQueryLocalDataSource {

    /**
     * The lazy delegate resolves the DAO once and reuses it, and its default synchronized mode
     * gives concurrent first callers the same instance.
     */
    val dao: SavedQueryDao by lazy { database.get().savedQueryDao() }

    override suspend fun save(record: SavedQueryRecord) {
        withContext(defaultDispatcher) {
            dao.upsert(record.toDatabaseModel())
        }
    }

    override suspend fun get(id: String): SavedQueryRecord? =
        withContext(defaultDispatcher) {
            // An unknown id yields null, which the safe call returns without mapping.
            dao.getById(id)?.toRecord()
        }

    override suspend fun getAll(): List<SavedQueryRecord> =
        withContext(defaultDispatcher) {
            dao.getAll().map { it.toRecord() }
        }

    override suspend fun delete(id: String) {
        withContext(defaultDispatcher) {
            dao.deleteById(id)
        }
    }

    /**
     * flowOn shifts the upstream DAO flow and mapping to defaultDispatcher, while the collector
     * keeps its own context; nothing runs until collection starts.
     */
    override fun observe(id: String): Flow<SavedQueryRecord?> =
        dao.observeById(id)
            .map { it?.toRecord() }
            .flowOn(defaultDispatcher)
}
