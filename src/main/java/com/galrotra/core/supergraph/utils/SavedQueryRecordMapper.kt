package com.galrotra.core.supergraph.utils

import com.galrotra.core.supergraph.domain.SavedQuery
import com.galrotra.core.supergraph.domain.SavedQueryRecord
import com.galrotra.core.supergraph.domain.SavedQueryState

/**
 * Maps a [SavedQueryRecord] from internal storage to a [SavedQuery] for public consumption.
 */
internal fun SavedQueryRecord.toSavedQuery() = SavedQuery(
    id = id,
    state = SavedQueryState.valueOf(state),
)
